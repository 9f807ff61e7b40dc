package com.fenbevio.iskilibrary.licenceagreement.view;

import com.fenbevio.iskilibrary.base.BaseFragment;

/**
 * The screen of the licence agreement. It needs no location, so BaseFragment builds no location
 * client for it.
 */
public class LicenceAgreementFragment extends BaseFragment {
}
