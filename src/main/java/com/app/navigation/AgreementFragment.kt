/*
 * Builds a tab whose whole view is one button. A tap shows the agreement dialog over the hosting
 * activity, with an AgreementListener made for this fragment passed along to receive the answer.
 */
package com.app.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import shared.common.core.util.DialogHelper

/** The security-check tab: its button asks for agreement before the check starts. */
class AgreementFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        Button(requireContext()).apply {
            text = "开始WiFi安全检测"
            // requireActivity throws if the fragment is detached, but a click can only arrive
            // while the button is shown.
            setOnClickListener { DialogHelper.showAgreementDialog(requireActivity(), AgreementListener(this@AgreementFragment)) }
        }
}
