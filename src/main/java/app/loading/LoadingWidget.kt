package app.loading

import androidx.compose.runtime.Composable
import app.hub.HubPlaceholder
import app.model.LoadingWidget
import app.ui.lambdas.AspectRatioPlaceholder
import app.ui.lambdas.PosterPlaceholder
import app.ui.lambdas.SkeletonList

/**
 * The loading item of a widget list (the next page, or a screen still loading): the skeleton
 * that matches the kind of items that will take its place.
 */
@Composable
fun LoadingWidget(loadingWidget: LoadingWidget) {
    when (loadingWidget.loadingType) {
        LoadingWidget.LoadingType.PRODUCT_GRID_SKELETON -> AspectRatioPlaceholder()
        LoadingWidget.LoadingType.STORE_HOME_SKELETON -> HubPlaceholder()
        LoadingWidget.LoadingType.OFFER_SKELETON -> PosterPlaceholder()
        LoadingWidget.LoadingType.PRODUCT_HORIZONTAL_LIST_SKELETON,
        LoadingWidget.LoadingType.STORE_PRODUCT_HORIZONTAL_LIST_SKELETON -> SkeletonList()
        LoadingWidget.LoadingType.ORDER_CARD_SKELETON -> PosterPlaceholder()
    }
}
