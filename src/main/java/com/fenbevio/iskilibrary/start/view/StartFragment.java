package com.fenbevio.iskilibrary.start.view;

import com.fenbevio.iskilibrary.base.BaseFragment;

/**
 * The app's start screen. Like the licence agreement, it needs no location, so BaseFragment
 * builds no location client for it.
 */
public class StartFragment extends BaseFragment {
}
