/*
 * Holds one lazily created shared list of string-keyed maps and returns it directly, so callers
 * read and change it in place. Because the constructor is public, other instances get their own
 * lists.
 */
package com.dradera.gaiyou.control;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LoanManager {

    private static LoanManager instance;
    private List<Map<String, Object>> conjugateList;


    public static LoanManager getInstance() {
        if (instance == null) {
            instance = new LoanManager();
        }
        return instance;
    }

    public LoanManager() {
        if (conjugateList == null) {
            conjugateList = new ArrayList<Map<String, Object>>();
        }
    }

    public List<Map<String, Object>> getConjugateList() {
        return conjugateList;
    }
}
