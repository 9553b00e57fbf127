package com.brabevel.definehand.Util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileUtils {

    /**
     * Returns null if the file does not exist or cannot be read. Lines are joined with their line
     * breaks dropped, so "a\nb" reads back as "ab". Uses the platform default charset.
     */
    public static String readFileToString(File file) {
        if (file.exists()) {
            InputStream inputStream = null;
            BufferedReader bufferedReader = null;
            String resultString = "";
            try {
                inputStream = new FileInputStream(file);
                bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    resultString = resultString + line;
                }
            } catch (Exception e) {
                // On a read error null is returned, not the text gathered so far.
                e.printStackTrace();
                resultString = null;
            } finally {
                try {
                    // If opening the file failed, the readers are still null here; that exception
                    // is caught and printed, and null is returned.
                    bufferedReader.close();
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return resultString;
        }
        return null;
    }
}
