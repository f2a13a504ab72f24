package tech.veldenix.projectx.utils;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

public class PhoneNumberUtils {

    /**
     * Formats a number as E.164, reading numbers without a country code as Indian, e.g.
     * "098765 43210" gives "+919876543210". A number that parses but is not a valid number gives
     * null, which callers treat as a contact to drop.
     */
    public static String getE164PhoneNumber(String number) throws NumberParseException {
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        Phonenumber.PhoneNumber phoneNumber = phoneNumberUtil.parse(number, "IN");
        if (!phoneNumberUtil.isValidNumber(phoneNumber)) {
            return null;
        }
        return phoneNumberUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164);
    }
}
