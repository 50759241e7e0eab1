package com.emc.common.java.crypto;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * This class generates passwords containing a minimum number of lowercase
 * letters, uppercase letters, digits and special characters, as given by
 * the four count parameters. It uses the SecureRandom class to generate the
 * password.
 */
public class D2LockboxPassphraseGenerator {
    // To get additional characters, add their string representation to one of
    // the following static constants
    private static final String LOWER_CASE_CHARS = "abcdefgijkmnopqrstwxyz";
    private static final String UPPER_CASE_CHARS = "ABCDEFGHJKLMNPQRSTWXYZ";
    private static final String NUMERIC_CHARS = "0123456789";
    private static final String SPECIAL_CHARS = "*$-+?_&=!%{}/";

    public static String generateRandomString (int maxLength,
        int minLCaseCount, int minUCaseCount, int minNumCount,
        int minSpecialCount) throws NoSuchAlgorithmException {
        char[] result = new char[maxLength];

        Map<String, Integer> charGroupsUsed = new HashMap<String, Integer> ();
        charGroupsUsed.put ("lcase", new Integer (minLCaseCount));
        charGroupsUsed.put ("ucase", new Integer (minUCaseCount));
        charGroupsUsed.put ("num", new Integer (minNumCount));
        charGroupsUsed.put ("special", new Integer (minSpecialCount));

        SecureRandom secureRandom = SecureRandom.getInstance ("SHA1PRNG");
        // Initially, this is the total number of characters that are
        // required. It decreases by one each time a required character is
        // added to the output
        int requiredCharactersLeft =
            minLCaseCount + minUCaseCount + minNumCount + minSpecialCount;
        if (requiredCharactersLeft > maxLength) {
            throw new IllegalArgumentException ();
        }

        for (int i = 0; i < maxLength; i++) {
            String selectableChars = "";

            Iterator iterator = charGroupsUsed.entrySet ().iterator ();

            // build the list of characters that may be selected: any group while
            // more places are left than required characters, else the groups still required.
            while (iterator.hasNext ()) {
                Map.Entry e = (Map.Entry) iterator.next ();
                String key = (String) e.getKey ();
                int value = ((Integer) e.getValue ()).intValue ();
                if (value > 0 || requiredCharactersLeft < maxLength - i) {
                    if (key.equals ("lcase")) {
                        selectableChars += LOWER_CASE_CHARS;
                    } else if (key.equals ("ucase")) {
                        selectableChars += UPPER_CASE_CHARS;
                    } else if (key.equals ("num")) {
                        selectableChars += NUMERIC_CHARS;
                    } else if (key.equals ("special")) {
                        selectableChars += SPECIAL_CHARS;
                    }
                }
            }

            char nextChar = selectableChars
                    .charAt (secureRandom.nextInt (selectableChars.length ()));
            result[i] = nextChar;

            if (LOWER_CASE_CHARS.indexOf (nextChar) != -1) {
                Integer cpt = charGroupsUsed.get ("lcase");
                cpt = new Integer (cpt.intValue () - 1);
                charGroupsUsed.put ("lcase", cpt);
                if (cpt.intValue () >= 0) {
                    requiredCharactersLeft--;
                }
            } else if (UPPER_CASE_CHARS.indexOf (nextChar) != -1) {
                Integer cpt = charGroupsUsed.get ("ucase");
                cpt = new Integer (cpt.intValue () - 1);
                charGroupsUsed.put ("ucase", cpt);
                if (cpt.intValue () >= 0) {
                    requiredCharactersLeft--;
                }
            } else if (NUMERIC_CHARS.indexOf (nextChar) != -1) {
                Integer cpt = charGroupsUsed.get ("num");
                cpt = new Integer (cpt.intValue () - 1);
                charGroupsUsed.put ("num", cpt);
                if (cpt.intValue () >= 0) {
                    requiredCharactersLeft--;
                }
            } else if (SPECIAL_CHARS.indexOf (nextChar) != -1) {
                Integer cpt = charGroupsUsed.get ("special");
                cpt = new Integer (cpt.intValue () - 1);
                charGroupsUsed.put ("special", cpt);
                if (cpt.intValue () >= 0) {
                    requiredCharactersLeft--;
                }
            }
        } // for index = 0 to maxlength

        return new String (result);
    }
}
