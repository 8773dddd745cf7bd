package com.gh.platform.activity;

/**
 * Stand-in of the store's single purchase: the same billing stand-in as GhPayActivity.
 */
public class GhSingleGooglePlayActivity extends GhPayActivity {
}
