package melderia.system;

/**
 * Checks of the login forms.
 */
public class Tools {

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * A password of 6 to 20 digits and letters.
     */
    public static boolean isQualifiedPwd(String pwd) {
        return pwd != null && pwd.matches("[0-9A-Za-z]{6,20}");
    }
}
