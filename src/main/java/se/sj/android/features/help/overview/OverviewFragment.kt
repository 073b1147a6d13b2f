package se.sj.android.features.help.overview

/**
 * Only the questions list is carried into the adapter data.
 */
private fun OverviewView.ViewData.asAdapterData() =
    OverviewAdapter.Data(
        questions = questions,
    )
