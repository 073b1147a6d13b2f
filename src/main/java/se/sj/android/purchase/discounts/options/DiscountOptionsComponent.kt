/*
 * Fragment-scoped Dagger subcomponent that injects DiscountOptionsFragment; its builder binds a
 * DiscountOptionsParameter instance before build.
 */
package se.sj.android.purchase.discounts.options

import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.BindsInstance
import dagger.Subcomponent

@FragmentScope
@Subcomponent(modules = [DiscountOptionsModule::class])
interface DiscountOptionsComponent {
	fun inject(fragment: DiscountOptionsFragment)

	@Subcomponent.Builder
	interface Builder {
		fun build(): DiscountOptionsComponent

		@BindsInstance
		fun parameter(parameter: DiscountOptionsParameter): Builder
	}
}
