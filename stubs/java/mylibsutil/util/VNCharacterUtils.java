// Stand-in for the maker's utility library (mylibsutil): Vietnamese text without accents.
package mylibsutil.util;

import java.text.Normalizer;

public class VNCharacterUtils {
    public static String removeAccent(String s) {
        String decomposed = Normalizer.normalize(s, Normalizer.Form.NFD);
        return decomposed.replaceAll("\\p{InCombiningDiacriticalMarks}+", "")
                .replace('đ', 'd').replace('Đ', 'D');
    }
}
