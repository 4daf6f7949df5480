package com.selravel.network.api.bible;

/**
 * The verse-of-the-day service of the older server, created by DalneZa.vod(). Nothing calls an
 * endpoint of it yet, so it declares none.
 */
public interface VodApi {
}
