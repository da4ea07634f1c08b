package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;

/**
 * Stand-in for Fragmentation's SupportFragment: the base of the fragments a SupportActivity hosts.
 */
public class SupportFragment extends Fragment {
}
