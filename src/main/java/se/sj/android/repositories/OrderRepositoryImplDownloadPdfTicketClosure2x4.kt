/*
 * Downloads a PDF ticket from a URL into the order's PDF location, then turns that file into a
 * content URI.
 */
package se.sj.android.repositories

import android.net.Uri
import io.reactivex.Single
import io.reactivex.SingleSource
import okhttp3.HttpUrl

internal class OrderRepositoryImplDownloadPdfTicketClosure2x4(
    private val orderRepository: OrderRepositoryImpl,
    private val orderId: String,
) : (HttpUrl) -> SingleSource<out Uri> {
    override fun invoke(url: HttpUrl): SingleSource<out Uri> =
        orderRepository.getPdfLocationForOrder(orderId).flatMap { file ->
            orderRepository.fileDownloadApiService.downloadFile(url, file)
                .switchIfEmpty(Single.just(file))
                .map {
                    // Whether the download emits a value or completes empty, the file provider
                    // builds the URI for the located file, not for the emitted value.
                    orderRepository.fileProviderAccess.getUriForFile(
                        context = orderRepository.context,
                        file = file,
                    )
                }
        }
}
