package com.selravel.yuku.alkitab.base.util;

/** Splits a typed search into its tokens, as SearchQueryUtil parses them. */
public final class QueryTokenizer {
    private QueryTokenizer() {
    }

    public static String[] tokenize(String query) {
        return SearchQueryUtil.parseSearchQuery(query);
    }
}
