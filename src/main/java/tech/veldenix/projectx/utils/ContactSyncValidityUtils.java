package tech.veldenix.projectx.utils;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton that checks phone numbers before contact sync.
 */
public class ContactSyncValidityUtils {

    private static final String TAG = ContactSyncValidityUtils.class.getSimpleName();

    private static ContactSyncValidityUtils contactSyncValidityUtils;

    public static ContactSyncValidityUtils getInstance(){
        if (contactSyncValidityUtils == null) {
            contactSyncValidityUtils = new ContactSyncValidityUtils();
        }
        return contactSyncValidityUtils;
    }

    /**
     * Returns false when the number cannot be turned into E.164, when it equals myphoneNumber, or
     * when numberList already holds it.
     */
    private boolean checkValidityOfe164PhoneNumber(String number, List<String> numberList, String myphoneNumber){

        String e164phone = null;
        try {
            e164phone = PhoneNumberUtils.getE164PhoneNumber(number);
        } catch (NumberParseException e) {
            e.printStackTrace();
            return false;
        }

        if(e164phone == null ){
            return false;
        }

        if (e164phone.equals(myphoneNumber)) {
            return false;
        } else if (numberList.contains(e164phone)) {
            return false;
        } else {
            LoggingUtils.logInDebugMode("jkl", "is e164");

            return true;
        }
    }

    public boolean checkIfNumberIsValid(String phonenumber){
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();

        // Only 13-character strings containing "+91" pass, which is "+91" plus ten digits.
        // Anything else is rejected before parsing.
        if(phonenumber.length() != 13 || !phonenumber.contains("+91")){
            return false;
        }

        try {
            Phonenumber.PhoneNumber number = phoneUtil.parse((phonenumber), "IN");
            if (phoneUtil.isValidNumber(number) )
            {
                // An empty list and an empty own number mean only the E.164 conversion can fail
                // here.
                if(checkValidityOfe164PhoneNumber(phoneUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.E164), new ArrayList<String>(), "")){
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (NumberParseException e) {
            e.printStackTrace();
            return false;
        }
    }
}
