/*
 * Handles the agree action of an agreement dialog for the owning fragment: once ActionGuard lets
 * the call proceed, it starts SecurityCheckActivity with fun_type set to 2.
 */
package com.app.navigation

import com.zennora.security.module.check.SecurityCheckActivity
import org.jetbrains.anko.internals.AnkoInternals
import shared.common.core.util.DialogHelper
import shared.feature.core.guard.ActionGuard

class AgreementListener(
    private val owner: AgreementFragment
) : DialogHelper.AgreementCallback {

    override fun onAgree() {
        ActionGuard.proceed(owner.requireActivity()) {
            AnkoInternals.internalStartActivity(
                owner.requireActivity(),
                SecurityCheckActivity::class.java,
                arrayOf("fun_type" to 2))
        }
    }
}
