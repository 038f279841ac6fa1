/*
 * Kinds of loading skeleton for the store list. Each constant pairs a string value, the skeleton
 * composable to draw and the loading type for the next page. The content lambdas come from
 * ComposableSingletons, so each constant reuses one shared lambda.
 */
package app.store.screen;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;
import app.model.LoadingWidget;

public enum SkeletonType {
    DEFAULT("", ComposableSingletons.defaultContent, LoadingWidget.LoadingType.PRODUCT_GRID_SKELETON),
    FAVORITES("favorites", ComposableSingletons.favoritesContent, LoadingWidget.LoadingType.PRODUCT_HORIZONTAL_LIST_SKELETON);

    /**
     * Built once from values() when the class loads, so it lists the constants in declaration
     * order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();
    private final String value;
    private final Function2<Composer, Integer, Unit> content;
    private final LoadingWidget.LoadingType nextPageLoading;

    SkeletonType(String str, Function2<? super Composer, ? super Integer, Unit> function2, LoadingWidget.LoadingType loadingType) {
        this.value = str;
        // The cast only narrows the generic type; because of erasure, nothing is checked at
        // runtime.
        this.content = (Function2<Composer, Integer, Unit>) function2;
        this.nextPageLoading = loadingType;
    }

    public static EnumEntries<SkeletonType> getEntries() {
        return $ENTRIES;
    }

    public final Function2<Composer, Integer, Unit> getContent() {
        return content;
    }

    public final LoadingWidget.LoadingType getNextPageLoading() {
        return nextPageLoading;
    }

    public final String getValue() {
        return value;
    }

    /**
     * Companion has no members.
     */
    public static final class Companion {}
}
