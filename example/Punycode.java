/*
 * Calls the converter the way the game's scripts do: each host name given on the command line
 * goes to GetPunycodeFromChinese.evaluate, and the result is printed. See the README for how to
 * run it.
 */
import com.unity3d.player.GetPunycodeFromChinese;

public class Punycode {

    public static void main(String[] names) {
        for (String name : names) {
            System.out.println(new GetPunycodeFromChinese().evaluate(name));
        }
    }
}
