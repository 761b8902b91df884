package cn.velvodex.view.sortlistview;

import android.icu.text.Transliterator;
import android.os.Build;

import java.util.Locale;

/**
 * Spells Chinese text in pinyin (lower case, no tones, no spaces), for sorting and searching
 * names by their letters. Text that is not Chinese is kept as it is, in lower case. Before
 * Android 10, which has no Han-Latin transliterator, all text is kept that way.
 */
public class CharacterParser {

    private static final CharacterParser INSTANCE = new CharacterParser();

    private Transliterator mTransliterator;

    private CharacterParser() {
    }

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    public synchronized String getSelling(String chs) {
        if (chs == null) {
            return "";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (mTransliterator == null) {
                mTransliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            }
            StringBuilder spelling = new StringBuilder();
            for (int i = 0; i < chs.length(); ) {
                int codePoint = chs.codePointAt(i);
                String character = new String(Character.toChars(codePoint));
                spelling.append(Character.UnicodeScript.of(codePoint) == Character.UnicodeScript.HAN
                        ? mTransliterator.transliterate(character).trim() : character);
                i += Character.charCount(codePoint);
            }
            return spelling.toString().toLowerCase(Locale.ROOT);
        }
        return chs.toLowerCase(Locale.ROOT);
    }
}
