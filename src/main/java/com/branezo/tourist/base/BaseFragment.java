/*
 * Adds nothing to the platform Fragment, so subclasses get its behaviour unchanged.
 */
package com.branezo.tourist.base;

import android.app.Fragment;

public class BaseFragment extends Fragment {
}
