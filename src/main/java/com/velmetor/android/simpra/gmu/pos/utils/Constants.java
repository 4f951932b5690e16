/*
 * Shared constants for search-text lengths, search input delay and page size, plus a getter for
 * the final-consumer amount limit.
 */
package com.velmetor.android.simpra.gmu.pos.utils;

import com.velmetor.android.simpra.gmu.SimpraGmuModule;

public final class Constants {

    public static final int SEARCH_TEXT_CHECK_LENGTH = 4;

    public static final int SEARCH_TEXT_DEFAULT_LENGTH = 16;

    public static final int SEARCH_TEXT_PRODUCTS_LENGTH = 32;

    /**
     * A long, unlike the int constants above.
     */
    public static final long SEARCH_INPUT_DELAY = 200L;

    /**
     * Page size sent in paged list requests (products, product groups, checks, cities, tax offices).
     */
    public static final int PAGINATION_PAGE_SIZE = 20;

    /**
     * Singleton instance; the private constructor prevents any other instance.
     */
    public static final Constants INSTANCE = new Constants();

    private Constants() {}

    /**
     * Nothing is cached here; each call reads SimpraGmuModule.INSTANCE, so it always returns the
     * module's current limit.
     */
    public final int getFINAL_CONSUMER_AMOUNT_LIMIT() {
        return SimpraGmuModule.INSTANCE.getFinalConsumerAmountLimit();
    }
}
