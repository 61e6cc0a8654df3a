/*
 * Loads a word list from assets once, in the constructor, and reports whether a text contains any
 * listed word as a plain substring.
 */
package com.sellavan.stock.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Set;

public class SensitiveUtil {

    // assets中的敏感词表，每行一个词
    private static final String WORDS_FILE = "sensitive_words.txt";

    private Set<String> mWords = new HashSet<String>();

    public SensitiveUtil(Context context) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(WORDS_FILE), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are trimmed and blank ones skipped; repeated words collapse into one entry
                // in the set.
                line = line.trim();
                if (line.length() > 0) {
                    mWords.add(line);
                }
            }
        } catch (Exception e) {
            // On a read failure the words read so far are kept; with an empty set every check
            // returns false.
            LogUtil.printException(e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    // 文本是否含有敏感词，matchType 1为最小匹配，2为最大匹配（判断是否包含时结果相同）
    public boolean containsSensitiveWord(String text, int matchType) {
        if (text == null || text.length() == 0) {
            return false;
        }
        // Each word is tested with String.contains, so matching is case-sensitive and takes one
        // scan of the text per word.
        for (String word : mWords) {
            if (text.contains(word)) {
                return true;
            }
        }
        return false;
    }
}
