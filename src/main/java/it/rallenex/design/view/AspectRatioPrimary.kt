package it.rallenex.design.view

import androidx.annotation.IntDef

/** The width is measured and the height follows from the ratio. */
const val PRIMARY_WIDTH = 0

/** The height is measured and the width follows from the ratio. */
const val PRIMARY_HEIGHT = 1

/** Which side of an AspectRatioImageView is measured first; the other follows from the ratio. */
@IntDef(PRIMARY_WIDTH, PRIMARY_HEIGHT)
@Retention(AnnotationRetention.SOURCE)
annotation class AspectRatioPrimary
