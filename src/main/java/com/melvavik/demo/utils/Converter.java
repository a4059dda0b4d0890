/*
 * Turns raw input into strings. inputStreamToString reads a stream line by line, and
 * createStringArrayFromJSONArray splits the text of a flat JSON array into its elements by
 * scanning characters.
 */
package com.melvavik.demo.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class Converter {
    /**
     * Each line, the last included, gets a trailing \n. On a read or close IOException the literal
     * "IOException" is returned instead of the text, and the stream is closed in finally on both
     * paths.
     */
    public static String inputStreamToString(InputStream inputStream) {
        String inputString = "IOException";
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder inputBuilder = new StringBuilder();
        try {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                inputBuilder.append(line + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
            return inputString;
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                return inputString;
            }
        }
        inputString = inputBuilder.toString();
        return inputString;
    }

    public String[] createStringArrayFromJSONArray(String jsonString){
        List<String> list = new ArrayList<String>();
        StringBuffer stringBuffer = new StringBuffer();
        // Drops the opening bracket. If the first remaining character is a quote, every element is
        // treated as a quoted string.
        jsonString = jsonString.substring(1, jsonString.length());
        if (jsonString.charAt(0) == '"'){
            jsonString = jsonString.substring(1, jsonString.length());
            for (int i = 0; i < jsonString.length(); i++){
                // A quote followed by , or ] ends an element. After a comma, i jumps two places,
                // and the loop increment then also passes the next opening quote. Example:
                // ["a","b"] yields a and b, while the final ] is skipped.
                if ((jsonString.charAt(i) == '"' && jsonString.charAt(i + 1) == ',') || (jsonString.charAt(i) == '"' && jsonString.charAt(i + 1) == ']')){
                    list.add(stringBuffer.toString());
                    stringBuffer.delete(0, stringBuffer.length());
                    if (jsonString.charAt(i + 1) == ',') i += 2;
                }
                else if (jsonString.charAt(i) == ']'){
                    // closing bracket is skipped
                }
                else
                    stringBuffer.append(jsonString.charAt(i));
            }
        }
        else{
            // In the unquoted form each , or ] closes the current element. Example: [1,2] yields 1
            // and 2, and for [1, 2] the space stays in the element, giving " 2".
            for (int i = 0; i < jsonString.length(); i++){
                if (jsonString.charAt(i) == ',' || jsonString.charAt(i) == ']'){
                    list.add(stringBuffer.toString());
                    stringBuffer.delete(0, stringBuffer.length());
                }
                else stringBuffer.append(jsonString.charAt(i));
            }
        }

        String[] array = new String[list.size()];
        for (int i = 0; i < list.size(); i++){
            array[i] = list.get(i);
        }

        return array;
    }
}
