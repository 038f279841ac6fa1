package app.navigation.productlist

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import it.rallenex.rallenex.data.model.product.ProductListArgs
import it.rallenex.rallenex.data.model.product.ProductListBrandPromoArgs
import it.rallenex.rallenex.data.model.product.ProductListBrandPromoCampaignArgs
import it.rallenex.rallenex.data.model.product.ProductListBrandPromosArgs
import it.rallenex.rallenex.data.model.product.ProductListCategoryLevel1Args
import it.rallenex.rallenex.data.model.product.ProductListCategoryLevel2Args
import it.rallenex.rallenex.data.model.product.ProductListKitArgs
import it.rallenex.rallenex.data.model.product.ProductListKitsArgs
import it.rallenex.rallenex.data.model.product.ProductListPremiumCategoryArgs
import it.rallenex.rallenex.data.model.product.ProductListRecipeArgs
import it.rallenex.rallenex.data.model.product.ProductListRecipesArgs
import it.rallenex.rallenex.data.model.product.ProductListSearchArgs
import it.rallenex.rallenex.data.model.product.ProductListVariantArgs
import it.rallenex.rallenex.data.source.network.adapter.NavigationArgsAdapter

/**
 * The Moshi configuration of the product list's navigation arguments (NavGraphFunction kind 14):
 * the key "ProductListArgs" carries the label, and each of the thirteen subtypes is labelled with
 * its own class name (a new ProductListArgs subtype has to be registered here, or it fails to
 * serialize and deserialize). NavigationArgsAdapter and the reflection factory come after the
 * polymorphic factory, so that factory handles ProductListArgs first.
 */
fun Moshi.Builder.addProductListArgs(): Moshi.Builder = apply {
    add(
        PolymorphicJsonAdapterFactory.of(ProductListArgs::class.java, "ProductListArgs")
            .withSubtype(ProductListCategoryLevel1Args::class.java, "ProductListCategoryLevel1Args")
            .withSubtype(ProductListCategoryLevel2Args::class.java, "ProductListCategoryLevel2Args")
            .withSubtype(ProductListPremiumCategoryArgs::class.java, "ProductListPremiumCategoryArgs")
            .withSubtype(ProductListBrandPromosArgs::class.java, "ProductListBrandPromosArgs")
            .withSubtype(ProductListBrandPromoArgs::class.java, "ProductListBrandPromoArgs")
            .withSubtype(ProductListBrandPromoCampaignArgs::class.java, "ProductListBrandPromoCampaignArgs")
            .withSubtype(ProductListKitsArgs::class.java, "ProductListKitsArgs")
            .withSubtype(ProductListKitArgs::class.java, "ProductListKitArgs")
            .withSubtype(ProductListRecipesArgs::class.java, "ProductListRecipesArgs")
            .withSubtype(ProductListRecipeArgs::class.java, "ProductListRecipeArgs")
            .withSubtype(ProductListVariantArgs::class.java, "ProductListVariantArgs")
            .withSubtype(ProductListSearchArgs::class.java, "ProductListSearchArgs")
    )
    add(NavigationArgsAdapter)
    add(KotlinJsonAdapterFactory())
}
