package com.lanvarel.android.client.reels

/**
 * The reels service that ReelsApiFactory builds for a base URL; no call is made through it yet.
 */
interface ReelsApi
