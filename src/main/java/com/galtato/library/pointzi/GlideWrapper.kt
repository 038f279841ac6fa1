/*
 * Loads the image described by a GlideModel into its view and records which image library did the
 * work. Control runs from loadThirdPartyLib to one of four loaders: a registered
 * GlideImageLoadListener, Glide through setGlide, Picasso, or the placeholder resource. The choice
 * is made by catching failures from each one in turn. All of it hangs off one shared state, the
 * companion's pzImageLoader, and registerGlideImageLoader must run before a load for that load to
 * reach the listener. Each outcome is passed to sendTagForImageSupport, which stores it and tags
 * it only when it changes.
 */
package com.galtato.library.pointzi

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.webkit.URLUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestOptions
import com.squareup.picasso.Picasso
import com.galtato.library.core.GaltaTo
import com.galtato.library.pointzi.debug.Log
import com.galtato.library.pointzi.previewMode.PreviewMode

class GlideWrapper {

    companion object {
        const val SCOPE = "image load"
        /**
         * Process-wide listener. While it is non-null, every load goes to it instead of Glide.
         * Only another register call replaces it.
         */
        @JvmStatic
        var pzImageLoader: GlideImageLoadListener? = null

        @JvmStatic
        fun registerGlideImageLoader(pzImageLoader: GlideImageLoadListener) {
            // Keeps a single listener, so a later registration overwrites the earlier one.
            this.pzImageLoader = pzImageLoader
        }

        @JvmStatic
        fun loadThirdPartyLib(activity: Activity?, glideModel: GlideModel) {
            // With no activity, nothing is loaded and no tag is written.
            if (activity == null) {
                return
            }
            try {
                var skipMemory = false
                var diskCacheStrategy: DiskCacheStrategy = DiskCacheStrategy.a
                // In preview mode the memory cache is bypassed and strategy b is used instead of
                // a. The same skipMemory flag is also handed to the listener.
                if (PreviewMode.running) {
                    skipMemory = true
                    diskCacheStrategy = DiskCacheStrategy.b
                }

                if (pzImageLoader == null) {
                    setGlide(activity, skipMemory, diskCacheStrategy, glideModel)
                    sendTagForImageSupport(activity, "glide")
                } else {
                    // Listener failures are logged here and do not fall through to Picasso. The
                    // "glide" tag is sent only when onImageLoad returns normally.
                    try {
                        pzImageLoader!!.onImageLoad(activity,
                            glideModel.resourceImg,
                            glideModel.placeHolderid,
                            glideModel.imageView,
                            skipMemory)
                        sendTagForImageSupport(activity, "glide")
                    } catch (e: Throwable) {
                        if (Log.getLevel().isError) {
                            Log.e(SCOPE, "Error in image loader listener.", e)
                        }
                    }
                }
            } catch (e: Throwable) {
                //glide not included, try picasso.
                try {
                    // Reached on any Throwable from the Glide path, such as missing Glide classes
                    // or a failure inside setGlide. The "picasso" tag is sent right after into()
                    // is called.
                    Picasso.with(activity).load(glideModel.resourceImg).apply {
                        error(glideModel.placeHolderid)
                        noFade()
                        into(glideModel.imageView, null)
                        sendTagForImageSupport(activity, "picasso")
                    }
                } catch (e2: Throwable) {
                    //picasso not included either, show the placeholder.
                    Log.e(SCOPE, "Please include an image library." + "\nSupported libraries are:\n" +
                            "- com.github.bumptech.glide:glide\n" +
                            "- com.squareup.picasso:picasso:2.5.2\n" + e.message + "\n" + e2.message, e)
                    sendTagForImageSupport(activity, "none")
                    glideModel.imageView!!.setImageResource(glideModel.placeHolderid)
                }
            }
        }


        @JvmStatic
        private fun setGlide(activity: Activity, skipMemory: Boolean?, diskCacheStrategy: DiskCacheStrategy, glideModel: GlideModel) {
            try {
                // getMethod throws NoSuchMethodException when RequestManager has no
                // placeholder(int), which sends control to the catch branch. Any other Exception
                // thrown inside the run block also lands there, so the load is retried through the
                // RequestOptions path.
                RequestManager::class.java.getMethod("placeholder", Int::class.java)
                run {
                    // The GIF check picks the decode type and the target. GIFs become GifDrawable
                    // in GlideSimpleTargetGIF, which gets only the view, while everything else
                    // becomes a Bitmap in GlideSimpleTargetBitmap, which gets the whole model.
                    if (glideModel.resourceImg!!.isImgGIF()) {
                        Glide.with(activity).`as`(GifDrawable::class.java)
                            .apply(RequestManager.X1)
                            .load(glideModel.resourceImg)
                            .placeholder(glideModel.placeHolderid)
                            .skipMemoryCache(skipMemory!!)
                            .diskCacheStrategy(diskCacheStrategy)
                            .dontTransform()
                            .fallback(glideModel.placeHolderid)
                            .error(glideModel.placeHolderid)
                            .into(GlideSimpleTargetGIF(activity, glideModel.imageView!!))
                    } else {
                        Glide.with(activity).asBitmap()
                            .load(glideModel.resourceImg)
                            .placeholder(glideModel.placeHolderid)
                            .skipMemoryCache(skipMemory!!)
                            .diskCacheStrategy(diskCacheStrategy)
                            .dontTransform()
                            .fallback(glideModel.placeHolderid)
                            .error(glideModel.placeHolderid)
                            .into(GlideSimpleTargetBitmap(activity, glideModel))
                    }
                }
            } catch (ex: java.lang.Exception) {
                // Each option method is looked up by name and parameter types. If one is missing,
                // getMethod throws out of setGlide into the outer catch of loadThirdPartyLib,
                // which then tries Picasso.
                val requestOptionsClass = RequestOptions::class.java
                val placeholderOptions = requestOptionsClass.getMethod("placeholder", Int::class.java)
                val skipMemoryOptions = requestOptionsClass.getMethod("skipMemoryCache", Boolean::class.java)
                val diskCacheOptions = requestOptionsClass.getMethod("diskCacheStrategy", DiskCacheStrategy::class.java)
                val dontTransformOptions = requestOptionsClass.getMethod("dontTransform")
                val fallbackOptions = requestOptionsClass.getMethod("fallback", Int::class.java)
                val errorOptions = requestOptionsClass.getMethod("error", Int::class.java)

                //request options are present in the glide dependency. assume it to be glide v4.
                val options : RequestOptions? =  placeholderOptions.invoke(RequestOptions(), glideModel.placeHolderid)
                        as RequestOptions

                // Each invoke returns a RequestOptions that becomes the receiver of the next call.
                // Placeholder, skip memory, disk cache, dontTransform, fallback and error
                // therefore end up combined in finalOptions.
                val options2 = skipMemoryOptions.invoke(options, skipMemory!!) as RequestOptions
                val options3 = diskCacheOptions.invoke(options2, diskCacheStrategy) as RequestOptions
                val options4 = dontTransformOptions.invoke(options3) as RequestOptions
                val options5 = fallbackOptions.invoke(options4, glideModel.placeHolderid) as RequestOptions
                val finalOptions = errorOptions.invoke(options5, glideModel.placeHolderid) as RequestOptions

                if (glideModel.resourceImg!!.isImgGIF()) {
                    Glide.with(activity).`as`(GifDrawable::class.java)
                        .apply(RequestManager.X1)
                        .load(glideModel.resourceImg)
                        .apply(finalOptions)
                        .into(GlideSimpleTargetGIF(activity, glideModel.imageView!!))
                } else {
                    Glide.with(activity).asBitmap()
                        .load(glideModel.resourceImg)
                        .apply(finalOptions)
                        .into(GlideSimpleTargetBitmap(activity, glideModel))
                }
            }
        }



        @JvmStatic
        fun cacheImage(imgUrl: String) {
            if (!PreviewMode.running && (URLUtil.isHttpUrl(imgUrl) || URLUtil.isHttpsUrl(imgUrl))) {
                try {
                    // submit() starts a load with no view target, so the result only fills Glide's
                    // caches. A null currentActivity throws here and is caught and logged at info
                    // level.
                    Glide.with(GaltaTo.currentActivity!!).`as`(Drawable::class.java)
                        .load(imgUrl)
                        .submit()
                } catch (throwable: Throwable) {
                    if (Log.getLevel().isInfo()) {
                        Log.i(SCOPE, "Glide v4 detected " + throwable.message)
                    }
                }
            }

        }


        @JvmStatic
        fun sendTagForImageSupport(context: Context, value: String) {
            val prefs = context.getSharedPreferences("shstoreperm", Context.MODE_PRIVATE)
            // A missing key reads as "default". For example, the first "glide" call differs, so it
            // is written and tagged, a repeat "glide" does nothing, and a later "picasso" writes
            // and tags again.
            if (prefs.getString("spimageloader", "default") != value) {
                val imageprefs = prefs.edit()
                imageprefs.putString("spimageloader", value)
                imageprefs.apply()

                // Fires only on a change of the stored value, not on every load.
                GaltaTo.Tagger.tagString("sh_imagesupport", value)
            }
        }
    }
}
