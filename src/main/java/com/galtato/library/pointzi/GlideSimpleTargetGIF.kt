package com.galtato.library.pointzi

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.ImageViewTarget
import com.galtato.library.pointzi.debug.Log

class GlideSimpleTargetGIF(private val activity: Activity, private val imageView: ImageView) :
    ImageViewTarget<GifDrawable>(imageView) {

    //Sometime user can give the Height and Width individually from builder side
    private fun adjustIndividualWidthAndHeight() {
        //If Height is given from builder adjust the width
        if (imageView.layoutParams.height > 0) {
            adjustWidthToScale(imageView.layoutParams.height)
        }
        //Else adjust the height
        else {
            // Reached with width > 0 and height zero or negative.
            adjustHeightToScale(imageView.layoutParams.width)
        }
    }


    //Adjust the width using the scale of the height
    private fun adjustWidthToScale(definedHeight: Int) {

        //Get the Parent View And find out the max height of parent else the image's max height
        val imageParentV = imageView.parent.parent as View?
        var heightOfParent = if (imageParentV != null) {
            // A grandparent not yet laid out reports 0 here.
            imageParentV.height
        } else {
            imageView.maxHeight
        }

        if (Log.level.isDebug) {
            Log.i(
                SCOPE,
                "Height of Parent = $heightOfParent imageView height = ${imageView.layoutParams.height}"
            )
        }

        //If the Defined Height is greater than for parent then adjust the height to parent
        if (definedHeight > heightOfParent) {
            // Only the height is clamped; the width is rescaled below from the resulting height.
            imageView.layoutParams.height = heightOfParent
        }

        //Calculate the Scale of the Height
        val heightScale =
            imageView.layoutParams.height.toDouble() / convertDpToPixel(
                imageView.layoutParams.height.toFloat(), activity
            ).toDouble()

        //Adjust the width based on the height
        imageView.layoutParams.width =
            (convertDpToPixel(
                imageView.layoutParams.width.toFloat(),
                activity
            ) * heightScale).toInt()


        //Finally Check if the width is greater then the max width, if so try to
        //adjust the height based on the Width of Image
        if (imageView.layoutParams.width > imageView.maxWidth) {

            // Runs after the width was recomputed, so the width it clamps is the scaled one.
            adjustHeightToScale(imageView.layoutParams.width)
        }
    }


    //Adjust the height using the scale of the width
    private fun adjustHeightToScale(definedWidth: Int) {
        if (definedWidth > imageView.maxWidth) {
            imageView.layoutParams.width = imageView.maxWidth
        }

        //Calculate the Scale of width
        val widthScale =
            imageView.layoutParams.width.toDouble() / convertDpToPixel(
                imageView.layoutParams.width.toFloat(),
                activity
            ).toDouble()

        //Adjust the Height based on width
        imageView.layoutParams.height =
            (convertDpToPixel(imageView.layoutParams.height.toFloat(), activity) * widthScale).toInt()
    }


    //Adjust the width and height and handle issues where image is above max width and height
    private fun adjustWidthAndHeight() {
        // The grandparent, not the direct parent, bounds the height; a grandparent not yet laid
        // out reports 0.
        val imageParentV = imageView.parent.parent as View?
        val heightOfParent = if (imageParentV != null) {
            imageParentV.height
        } else {
            imageView.maxHeight
        }

        // Each is clamped to its own limit, so the aspect ratio is not kept in this case.
        if (imageView.layoutParams.height > heightOfParent &&
            imageView.layoutParams.width > imageView.maxWidth
        ) {
            //If both exceed their limits, clamp both
            imageView.layoutParams.height = heightOfParent
            imageView.layoutParams.width = imageView.maxWidth
        } else {
            if (imageView.layoutParams.width > imageView.maxWidth) {
                //If the Width is greater then work on the scale
                //for the width first
                adjustHeightToUserScale()

            } else if (imageView.layoutParams.height > heightOfParent) {
                //If the Height is greater then work on the scale
                //for the height first
                adjustWidthToUserScale(heightOfParent)
            }
        }
    }


    //Adjust the Height based on the scale for user defined width is greater then max width
    private fun adjustHeightToUserScale() {

        // The ratio is taken before clamping so the aspect ratio survives, e.g. 400x200 with
        // maxWidth 300 gives scale 0.5, then 300x150.
        val scale =
            imageView.layoutParams.height.toDouble() / imageView.layoutParams.width.toDouble()


        if (imageView.layoutParams.width > imageView.maxWidth) {
            imageView.layoutParams.width = imageView.maxWidth
        }
        imageView.layoutParams.height = (imageView.layoutParams.width * scale).toInt()
    }

    //Adjust the Width based on the scale for user define height is greater then parent height
    private fun adjustWidthToUserScale(heightOfParent: Int) {
        // Ratio taken before clamping, e.g. 300x600 with parent height 400 gives scale 2, then
        // height 400 and width 200.
        val scale =
            imageView.layoutParams.height.toDouble() / imageView.layoutParams.width.toDouble()

        if (imageView.layoutParams.height > heightOfParent) {
            imageView.layoutParams.height = heightOfParent
        }
        imageView.layoutParams.width = (imageView.layoutParams.height / scale).toInt()
    }


    //Check if it needs to adjust width and height
    private fun constructImage(resource: GifDrawable?) {
        // A null resource changes nothing, so the view keeps its previous drawable.
        if (resource == null) return

        if (Log.level.isDebug) {
            Log.i(
                SCOPE,
                "Image View width = ${imageView.width} Height = ${imageView.height}"
            )
            Log.i(
                SCOPE,
                "image view measured width = ${imageView.measuredWidth}" +
                        "Height = ${imageView.measuredHeight}"
            )
            Log.i(
                SCOPE,
                "Image layout Param width = ${imageView.layoutParams.width} Height = ${imageView.layoutParams.height}"
            )
        }

        //If neither height nor width is defined, set them to scale
        if (imageView.layoutParams.width > 0 || imageView.layoutParams.height > 0) {
            // Only this path is wrapped; an exception here logs a warning and the drawable is
            // still set below with the params as they were.
            if (imageView.layoutParams.height > 0 && imageView.layoutParams.width > 0) {
                try {
                    adjustWidthAndHeight()
                } catch (e: Exception) {
                    if (Log.level.isWarn) {
                        Log.w(SCOPE, "Unable to adjustWidthAndHeight ${e.message}")
                    }
                }
            } else {
                // Exactly one dimension is positive here; the other is zero or a negative
                // LayoutParams constant such as MATCH_PARENT or WRAP_CONTENT.
                adjustIndividualWidthAndHeight()
            }
        } else {
            // Both dimensions are zero or negative LayoutParams constants.
            setWidthAndHeightDefaults()
        }

        imageView.setImageDrawable(resource)
    }

    private fun setWidthAndHeightDefaults() {
        //Adjust the Width based on Scale
        adjustWidthToScale(convertDpToPixel(imageView.layoutParams.width.toFloat(), activity))

        //If the width is still too large, scale the height from it
        if (imageView.layoutParams.width > imageView.maxWidth) {
            // Called only when the scaled width still exceeds maxWidth.
            adjustHeightToScale(convertDpToPixel(imageView.layoutParams.width.toFloat(), activity))
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // The superclass shows the error drawable on the image view.
        super.onLoadFailed(errorDrawable)
        if (Log.level.isError) {
            Log.e(SCOPE, "image failed $errorDrawable")
        }
    }

    companion object {
        private const val SCOPE = "gif load"
    }

    override fun setResource(resource: GifDrawable?) {
        if (Log.level.isDebug) {
            Log.i(SCOPE, "On Resource Ready !")
        }

        // Deferred to the view's UI thread queue so the layout params and grandparent height read
        // in constructImage are taken after the current pass; the drawable is only set there, not
        // in this callback.
        imageView.post {
            constructImage(resource)
        }
    }
}
