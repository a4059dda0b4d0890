/*
 * Declares sermon lookups that return ApiMethods: series, authors, keywords and years, plus
 * listings by series, author, tag, year or query; most take a page and a categories array.
 */
package com.melvavik.demo.api;

public interface SermonsApi extends Api {

    ApiMethod getSeriesMethod(String noCount, String[] categories);

    ApiMethod getBySerieMethod(int serieID, int page, int count);

    ApiMethod getAuthorsMethod(String[] categories);

    ApiMethod getByAuthorMethod(int serieID, int page, String category);

    ApiMethod getKeywordsMethod(int page, String[] categories);

    ApiMethod getByTagMethod(int tagID, int page, String noCount, String[] categories);

    ApiMethod getYearsMethod();

    ApiMethod getByYearMethod(int page, int count, int year, String[] categories);

    ApiMethod getAllMethod(String query, int page, int count, String[] categories);
}
