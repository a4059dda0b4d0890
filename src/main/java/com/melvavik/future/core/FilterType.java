/*
 * Holds the name suffixes that identify filter fields and builds record predicates from a field
 * and its selection. A field whose name ends in ":authors" keeps records whose author full name
 * contains any checked label; every other field accepts all records.
 */
package com.melvavik.future.core;

import com.melvavik.core.models.auth.Field;
import com.melvavik.midrange.utils.IPredicate;

import java.util.List;

import su.calvarel.player.IContentRecord;

public class FilterType {
    public static final String TYPE = ":type";
    public static final String AUTHORS = ":authors";
    public static final String LIKES = ":likes";
    public static final String COMMENTS_COUNT = ":comments-count";
    public static final String ACCEPTS_COUNT = ":accept-count";
    public static final String OUTREACH = ":outreach";
    public static final String DATE = ":date";
    public static final String YEAR = ":year";
    public static final String KEYWORDS = ":keywords";
    public static final String CATEGORIES = ":categories";
    public static final String FROM_DATE = ":from-date";
    public static final String TO_DATE = ":to-date";

    public static <T extends IContentRecord> IPredicate<T> makeCheckboxPredicate(Field f, boolean checked) {
        // Accepts every record whatever the field or flag.
        return record -> true;
    }

    public static <T extends IContentRecord> IPredicate<T> makeCheckboxPredicate(Field f, List<CheckBoxValue> checked) {
        if(f.getName().endsWith(AUTHORS)) {
            return record -> {
                /**
                 * The match is case-sensitive and by substring: the label "ab" matches the full
                 * name "xaby". An empty list rejects every record.
                 */
                for(CheckBoxValue value : checked) {
                    String authorName = record.getAuthor() == null ? null : record.getAuthor().getFullName();
                    if (authorName != null && authorName.contains(value.label))
                        return true;
                }
                return false;
            };
        } else {
            return record -> true;
        }
    }
}
