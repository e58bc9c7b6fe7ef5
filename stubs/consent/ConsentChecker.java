// Stand-in for the consent service (outside code that can't be had here): it answers no consent,
// so ad requests go out non-personalised.
package consent;

public class ConsentChecker {

    public static boolean hasConsent() {
        return false;
    }
}
