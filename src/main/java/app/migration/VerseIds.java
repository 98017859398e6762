/*
 * Turns an integer verse id into short string codes by replacing each decimal digit with the
 * character at that index in charTable. getFileMeta encodes the thousands part as two characters.
 * getValue encodes the whole id, zero-padded to five digits, as five characters. getIds returns
 * the getValue codes for the id and for the id plus 31102.
 */
package app.migration;

import java.util.ArrayList;
import java.util.List;

public final class VerseIds {


    private static final String charTable = "rdbcaefgihfjlomk";



    /**
     * Two-letter file name part for a verse
     * @param verseId verse id
     * @return String
     */
    public static String getFileMeta(int verseId){
        // Example: 5123 / 1000 = 5, which is padded to 05 and gives indexes 0 and 5; 23456 gives
        // 23 and indexes 2 and 3. Ids from 0 to 99999 keep the quotient to two digits.
        String meta;
        if (verseId/1000>9){
            meta =String.valueOf(verseId/1000);
        } else {
            meta = "0" + verseId/1000;
        }

        int i1 = Integer.parseInt(meta.substring(0,1));

        int i2 = Integer.parseInt(meta.substring(1));

        char[] charArray = charTable.toCharArray();

        return ""+charArray[i1]+charArray[i2];
    }

    /**
     * Unique Key for a verse id
     * @param verseId verse id
     * @return String
     */
    public static String getValue(int verseId){
        // Example: 42 is below 100 and at least 10, so it is padded with 000 to 00042 and encodes
        // the digits 0, 0, 0, 4, 2. Ids from 0 to 99999 give exactly five digits.
        String meta = String.valueOf(verseId);
        // Left-pad the id with zeros to five digits
        if (verseId<10000) {
            if (verseId < 1000) {
                if (verseId < 100) {
                    meta = (verseId >= 10) ? "000" : "0000";
                } else meta = "00";
            } else meta = "0";
            meta = meta + verseId;
        }

        char[] charArray = charTable.toCharArray();

       int i1 = Integer.parseInt(meta.substring(0,1));
       int i2 = Integer.parseInt(meta.substring(1,2));
       int i3 = Integer.parseInt(meta.substring(2,3));
       int i4 = Integer.parseInt(meta.substring(3,4));
       int i5 = Integer.parseInt(meta.substring(4));

        return ""+charArray[i1]+charArray[i2]+""+charArray[i3]+charArray[i4]+""+charArray[i5];
    }



    public static List<String> getIds(int verseId){
        List<String>values = new ArrayList<>();
        values.add(getValue(verseId));
        // Example: for verseId 5, the second key is getValue(31107).
        values.add(getValue(verseId+31102));
        return values;
    }



}
