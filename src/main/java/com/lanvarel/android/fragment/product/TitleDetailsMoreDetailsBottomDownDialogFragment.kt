/*
 * Fills a dialog with a product's extra details: directors, screenwriters, studio, screen formats,
 * subtitles for digital, DVD, Blu-ray and 4K, closed captions and audio. The product comes from
 * the arguments under "PRODUCT". Each row is handed to TitleDetailsHelper with its title view,
 * description view, data and container view. The closed captions and audio rows are passed only
 * when the product has them, and audio is reduced to one label by formatAudioChannels.
 */
package com.lanvarel.android.fragment.product

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.binding.MovieDetailsBinding2
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.BaseDialogFragment
import com.lanvarel.android.fragment.product.TitleDetailsPageBaseFragment.TitleDetailsHelper
import com.lanvarel.android.sdk.Enums.CreditsType
import com.lanvarel.android.sdk.Enums.TitleDetailsTypes
import com.lanvarel.android.sdk.networking.model.graphql.Product
import com.lanvarel.android.sdk.networking.model.graphql.getSubtitlesByMediumType

class TitleDetailsMoreDetailsBottomDownDialogFragment : BaseDialogFragment() {

    companion object {

        /**
         * The key is "PRODUCT", not the "product" used by ReviewsFragment; onViewCreated reads
         * this exact key, and a null product is allowed.
         */
        fun createArgs(product: Product?): Bundle = bundleOf("PRODUCT" to product)
    }

    private var binding: MovieDetailsBinding2? = null

    override fun getMessageResId(): Int? {
        return R.string.more_details
    }

    override fun getLayoutResId(): Int {
        return R.layout.title_details_more_details_bottom
    }

    override fun getTitle(): String {
        return "TDMoreDetailsBottomDownDF"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped with the view so no view outlives it.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binds to contentView rather than the view parameter, and the non-null assertion throws
        // if the base dialog has no content view.
        binding = MovieDetailsBinding2.bind(contentView!!)
        // A missing argument leaves product null, so the helper rows below receive null data and
        // the captions and audio rows are skipped.
        val product = arguments?.getParcelable<Product>("PRODUCT")

        TitleDetailsHelper.showTextList(binding?.director, binding?.directorNames, product?.getCreditsByType(CreditsType.DIRECTOR), binding?.directorList, true)
        TitleDetailsHelper.showTextList(binding?.screenWriter, binding?.screenWriters, product?.getCreditsByType(CreditsType.SCREENWRITER), binding?.screenWriterList, true)
        TitleDetailsHelper.showSingleText(binding?.textStudioTitle, binding?.textStudioDesc, product?.getStudioString(), binding?.studioList)
        TitleDetailsHelper.showTextList(binding?.formatTitle, binding?.formatDesc, product?.screenFormats, binding?.formatList)
        TitleDetailsHelper.showTextList(
            binding?.onDemandSubtitlesTitle,
            binding?.onDemandSubtitlesDesc,
            product?.titleDetails?.getSubtitlesByMediumType(TitleDetailsTypes.DIGITAL),
            binding?.onDemandList
        )

        TitleDetailsHelper.showTextList(
            binding?.textDvdSubtitlesTitle,
            binding?.textDvdSubtitlesDesc,
            product?.titleDetails?.getSubtitlesByMediumType(TitleDetailsTypes.DVD),
            binding?.dvdSubtitlesList
        )

        TitleDetailsHelper.showTextList(
            binding?.textBluRaySubtitlesTitle,
            binding?.textBluRaySubtitlesDesc,
            product?.titleDetails?.getSubtitlesByMediumType(TitleDetailsTypes.BLURAY),
            binding?.bluRayList
        )

        TitleDetailsHelper.showTextList(
            binding?.textFourKSubtitlesTitle,
            binding?.textFourKSubtitlesDesc,
            product?.titleDetails?.getSubtitlesByMediumType(TitleDetailsTypes.FOUR_K),
            binding?.fourKList
        )

        // Only a true flag fills this row, with the yes string; false or null leaves it unfilled.
        if (product?.closedCaptions == true) {
            TitleDetailsHelper.showSingleText(binding?.closedCaptionsTitle, binding?.closedCaptionsDesc, getResources().getString(R.string.yes), binding?.closedCaptionsList)
        }

        // Skipped when the product has no sound formats list.
        product?.soundFormats?.let {
            TitleDetailsHelper.showSingleText(binding?.audioTitle, binding?.audioDesc, formatAudioChannels(it), binding?.audioList)
        }
    }

    /**
     * For a given soundFormats list item , such as ["Dolby 2.0", "Dolby 5.1"], will return "Stereo" or "5.1 Surround" string.
     *
     * @param soundFormats List<String>?
     * @return String
     */
    private fun formatAudioChannels(soundFormats: List<String>?): String {
        val stereo = "Stereo"
        val surround = "5.1 Surround"
        // Matching is exact on the whole entry: ["Dolby 2.0"] or an empty list gives Stereo, and
        // any list holding "Dolby 5.1" gives 5.1 Surround regardless of its other entries.
        return when {
            soundFormats == null -> {
                stereo
            }
            soundFormats.contains("Dolby 5.1") -> {
                surround
            }
            else -> {
                stereo
            }
        }
    }

}
