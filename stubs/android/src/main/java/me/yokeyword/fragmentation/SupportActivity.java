package me.yokeyword.fragmentation;

import android.support.v4.app.FragmentActivity;

/**
 * Stand-in for Fragmentation's SupportActivity: the base activity that hosts support fragments.
 */
public class SupportActivity extends FragmentActivity {
}
