package com.velroria.stockpicker.Util;

public class IsPhoneOrMail {

    /**
     * True for a well-formed address such as a@b.c: a name, @, and a domain with at least one dot.
     */
    public static boolean checkEmail(String email) {
        return email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }
}
