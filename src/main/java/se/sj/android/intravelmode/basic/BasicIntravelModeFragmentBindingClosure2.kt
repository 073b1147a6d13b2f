package se.sj.android.intravelmode.basic

import android.view.View

import kotlin.jvm.internal.FunctionReferenceImpl

import se.sj.android.databinding.FragmentInTravelModeBinding

/**
 * Function object for (View) -> FragmentInTravelModeBinding that forwards to
 * FragmentInTravelModeBinding.bind.
 */
internal object BasicIntravelModeFragmentBindingClosure2 : FunctionReferenceImpl(
  1, FragmentInTravelModeBinding::class.java, "bind", "bind(Landroid/view/View;)Lse/sj/android/databinding/FragmentInTravelModeBinding;", 0),
  (View) -> FragmentInTravelModeBinding {

  override fun invoke(p0: View): FragmentInTravelModeBinding = FragmentInTravelModeBinding.bind(p0)
}
