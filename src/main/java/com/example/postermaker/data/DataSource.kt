/*
 * Builds the fixed option lists and size presets that screens read. Each option pairs a label from
 * string resources with a drawable, and the clip options also carry a WidgetType. buildDataSource
 * sends a WidgetType to one private builder. buildCoversDataSource and buildCustomThumbDataSource
 * return size presets, the first grouped into categories and the second as a flat list of ratios.
 * Nothing is cached, so each call builds a new list, and a caller can change its copy without
 * affecting later calls.
 */
package com.example.postermaker.data

import android.content.Context
import com.example.postermaker.R
import com.example.postermaker.ui.coverMaker.models.CoverCategoryModel
import com.example.postermaker.ui.coverMaker.models.CoverModel

/**
 * Holds no fields, so its builders share no state and can be called in any order.
 */
object DataSource {
    /**
     * There are eighteen constants, and buildDataSource has a branch for eight of them: FONTS,
     * TEXT_ALIGNMENT, TEXT_STYLE, BORDER_STYLE, BACKGROUND, CLIP_TEXT_OPTIONS, CLIP_IMAGE_OPTIONS
     * and EDIT_SCREEN. The other ten, ANY included, fall to its else branch.
     */
    enum class WidgetType {
        NEONS,
        FONTS,
        RESIZE,
        OPACITY,
        TEXT_ALIGNMENT,
        TEXT_STYLE,
        EDIT_SCREEN,
        BORDER_STYLE,
        COLOR,
        ROTATION,
        NUDGE,
        BACKGROUND,
        TEXT_GRADIENT,
        SHADOW, CLIP_TEXT_OPTIONS, CLIP_IMAGE_OPTIONS, SHADOW_OFFSET, ANY
    }

    /**
     * Returns the list for a panel type. Any type without a branch gets an empty list rather than
     * an exception; for example, NUDGE falls through to else and returns mutableListOf() with no
     * items.
     */
    fun buildDataSource(type: WidgetType, context: Context): List<OptionDataModel> {
        return when (type) {
            WidgetType.FONTS -> fontsDataSource(context)
            WidgetType.TEXT_ALIGNMENT -> textAlignmentSource(context)
            WidgetType.TEXT_STYLE -> textStyleDataSource(context)
            WidgetType.BORDER_STYLE -> borderDataSource(context)
            WidgetType.BACKGROUND -> backgroundDataSource(context)
            // Only the two clip branches pass their result through newList, which copies it into a
            // second MutableList. Every branch still hands the caller a freshly built list.
            WidgetType.CLIP_TEXT_OPTIONS -> clipTextDataSource(context).newList()
            WidgetType.CLIP_IMAGE_OPTIONS -> clipImageDataSource(context).newList()
            WidgetType.EDIT_SCREEN -> editScreenDataSource(context)
            else -> mutableListOf()
        }
    }

    /**
     * Its four entries are built from just a label and an icon with no WidgetType. The background,
     * border, alignment, style and font lists use the same two-argument form.
     */
    private fun editScreenDataSource(context: Context): MutableList<OptionDataModel> {
        return mutableListOf(
            OptionDataModel(
                context.resources.getString(R.string.neons),
                R.drawable.ic_neons
            ),
            OptionDataModel(
                context.resources.getString(R.string.text),
                R.drawable.ic_text
            ),
            OptionDataModel(
                context.resources.getString(R.string.background),
                R.drawable.ic_background
            ),
            OptionDataModel(
                context.resources.getString(R.string.stickers),
                R.drawable.ic_stickers
            ),
        )

    }

    /**
     * Lists the options for a selected text item: eleven entries, each tagged with its WidgetType,
     * in the order written. Only four of those tags, FONTS, TEXT_ALIGNMENT, TEXT_STYLE and
     * BORDER_STYLE, have their own list in buildDataSource. The other seven, such as NUDGE or
     * SHADOW, get an empty list there.
     */
    private fun clipTextDataSource(context: Context): MutableList<OptionDataModel> {
        return mutableListOf(
            OptionDataModel(
                context.resources.getString(R.string.neons),
                R.drawable.ic_option_image,
                WidgetType.NEONS
            ),

            OptionDataModel(
                context.resources.getString(R.string.fonts),
                R.drawable.ic_option_fonts,
                WidgetType.FONTS
            ),
            OptionDataModel(
                context.resources.getString(R.string.resize),
                R.drawable.ic_option_resize,
                WidgetType.RESIZE
            ),
            OptionDataModel(
                context.resources.getString(R.string.rotation),
                R.drawable.ic_option_rotate_text,
                WidgetType.ROTATION
            ),
            OptionDataModel(
                context.resources.getString(R.string.color),
                R.drawable.ic_option_font_color,
                WidgetType.COLOR
            ),
            OptionDataModel(
                context.resources.getString(R.string.opacity),
                R.drawable.ic_option_opacity,
                WidgetType.OPACITY
            ),

            OptionDataModel(
                context.resources.getString(R.string.text_alignment),
                R.drawable.ic_option_text_alignment,
                WidgetType.TEXT_ALIGNMENT
            ),
            OptionDataModel(
                context.resources.getString(R.string.text_styles),
                R.drawable.ic_option_text_style,
                WidgetType.TEXT_STYLE
            ),
            OptionDataModel(
                context.resources.getString(R.string.shadow),
                R.drawable.ic_option_border_width,
                WidgetType.SHADOW
            ),

            OptionDataModel(
                context.resources.getString(R.string.borders),
                R.drawable.ic_option_borders,
                WidgetType.BORDER_STYLE
            ),
            OptionDataModel(
                context.resources.getString(R.string.nudge),
                R.drawable.ic_option_nudge,
                WidgetType.NUDGE
            ),
        )

    }

    /**
     * Lists the options for a selected image: the RESIZE, ROTATION, COLOR, OPACITY and NUDGE
     * entries from the text list. They keep the same labels and icons and the same relative order.
     * None of these five types has a branch in buildDataSource.
     */
    private fun clipImageDataSource(context: Context): MutableList<OptionDataModel> {
        return mutableListOf(
            OptionDataModel(
                context.resources.getString(R.string.resize),
                R.drawable.ic_option_resize,
                WidgetType.RESIZE
            ),
            OptionDataModel(
                context.resources.getString(R.string.rotation),
                R.drawable.ic_option_rotate_text,
                WidgetType.ROTATION
            ),
            OptionDataModel(
                context.resources.getString(R.string.color),
                R.drawable.ic_option_font_color,
                WidgetType.COLOR
            ),
            OptionDataModel(
                context.resources.getString(R.string.opacity),
                R.drawable.ic_option_opacity,
                WidgetType.OPACITY
            ),
            OptionDataModel(
                context.resources.getString(R.string.nudge),
                R.drawable.ic_option_nudge,
                WidgetType.NUDGE
            ),

            )

    }

    /**
     * Has seven background choices. Only the first uses its own drawable, and the other six share
     * ic_option_gradient, so entries two to seven differ only by their labels.
     */
    private fun backgroundDataSource(context: Context): MutableList<OptionDataModel> {
        return mutableListOf(
            OptionDataModel(
                context.resources.getString(R.string.colors),
                R.drawable.ic_option_color,
            ),
            OptionDataModel(
                context.resources.getString(R.string.gradients),
                R.drawable.ic_option_gradient,
            ),
            OptionDataModel(
                context.resources.getString(R.string.thanksgiving),
                R.drawable.ic_option_gradient,
            ),
            OptionDataModel(
                context.resources.getString(R.string.birthday),
                R.drawable.ic_option_gradient,
            ),
            OptionDataModel(
                context.resources.getString(R.string.bokeh),
                R.drawable.ic_option_gradient,
            ),
            OptionDataModel(
                context.resources.getString(R.string.brick),
                R.drawable.ic_option_gradient,
            ),
            OptionDataModel(
                context.resources.getString(R.string.chevron),
                R.drawable.ic_option_gradient,
            )

        )

    }


    /**
     * Has two border settings, color then width, each with a label and an icon only.
     */
    private fun borderDataSource(context: Context): MutableList<OptionDataModel> {

        return mutableListOf(
            OptionDataModel(
                context.resources.getString(R.string.border_color),
                R.drawable.ic_option_border_color
            ),
            OptionDataModel(
                context.resources.getString(R.string.border_width),
                R.drawable.ic_option_border_width
            ),
        )
    }

    /**
     * Lists left, center and right in that order, each with its own icon.
     */
    private fun textAlignmentSource(context: Context): MutableList<OptionDataModel> {
        return mutableListOf(
            OptionDataModel(
                context.resources.getString(R.string.left),
                R.drawable.ic_option_left,
            ),
            OptionDataModel(
                context.resources.getString(R.string.center),
                R.drawable.ic_option_center,
            ),
            OptionDataModel(
                context.resources.getString(R.string.right),
                R.drawable.ic_option_right,
            )
        )

    }

    /**
     * Lists bold, underline, italic and capital, each with its own icon.
     */
    private fun textStyleDataSource(context: Context): MutableList<OptionDataModel> {

        return mutableListOf(
            OptionDataModel(
                context.resources.getString(R.string.bold),
                R.drawable.ic_option_bold
            ),
            OptionDataModel(
                context.resources.getString(R.string.underline),
                R.drawable.ic_option_underline
            ),
            OptionDataModel(
                context.resources.getString(R.string.italic),
                R.drawable.ic_option_italic
            ),
            OptionDataModel(
                context.resources.getString(R.string.capital),
                R.drawable.ic_option_capital
            ),
        )
    }

    /**
     * Builds twelve entries that share one icon. The entry at index i takes string font_(i+1); for
     * example, index 0 is font_1 and index 11 is font_12.
     */
    private fun fontsDataSource(context: Context): MutableList<OptionDataModel> {

        return mutableListOf(
            OptionDataModel(context.resources.getString(R.string.font_1), R.drawable.ic_option_fonts),
            OptionDataModel(context.resources.getString(R.string.font_2), R.drawable.ic_option_fonts),
            OptionDataModel(context.resources.getString(R.string.font_3), R.drawable.ic_option_fonts),
            OptionDataModel(context.resources.getString(R.string.font_4), R.drawable.ic_option_fonts),
            OptionDataModel(context.resources.getString(R.string.font_5), R.drawable.ic_option_fonts),
            OptionDataModel(context.resources.getString(R.string.font_6), R.drawable.ic_option_fonts),
            OptionDataModel(context.resources.getString(R.string.font_7), R.drawable.ic_option_fonts),
            OptionDataModel(context.resources.getString(R.string.font_8), R.drawable.ic_option_fonts),
            OptionDataModel(context.resources.getString(R.string.font_9), R.drawable.ic_option_fonts),
            OptionDataModel(context.resources.getString(R.string.font_10), R.drawable.ic_option_fonts),
            OptionDataModel(context.resources.getString(R.string.font_11), R.drawable.ic_option_fonts),
            OptionDataModel(context.resources.getString(R.string.font_12), R.drawable.ic_option_fonts),
        )

    }

    /**
     * Builds six categories in a fixed order. Each numbered block comment gives the index its
     * category gets in the returned list, which follows the order of the add calls, so moving a
     * call shifts those indexes. Each CoverModel gets a label, a string key and two numbers; for
     * example, the second item of category 0 uses 1280 and 720.
     */
    fun buildCoversDataSource(context: Context): MutableList<CoverCategoryModel> {
        val list = mutableListOf<CoverCategoryModel>()
        list.add(
            /*                                 0                  */
            CoverCategoryModel(
                "YouTube", mutableListOf(
                    CoverModel(
                        context.resources.getString(R.string.cover),
                        "youtube_1",
                        2560,
                        1440
                    ),
                    CoverModel(
                        context.resources.getString(R.string.thumbnail),
                        "youtube_2",
                        1280,
                        720
                    ),
                    CoverModel(
                        context.resources.getString(R.string.display),
                        "youtube_3",
                        1855,
                        423
                    ),
                    CoverModel(
                        context.resources.getString(R.string.banner),
                        "youtube_4",
                        2048,
                        1125
                    ),

                    )
            )
        )

        // Both the category name and the item labels here are fixed strings, not read from
        // resources through the Context.
        list.add(
            /*                               1                  */
            CoverCategoryModel(
                "Instagram", mutableListOf(
                    CoverModel("Insta Post", "insta_1", 1080, 1080),
                    CoverModel("Insta Second", "insta_2", 1080, 1350),
                    CoverModel("Insta Post", "insta_3", 1080, 556),
                )
            )
        )

        // The key fb_2 comes before fb_1. Items are ordered by where they sit in the list, not by
        // the number in the key.
        list.add(
            /*                                2               */
            CoverCategoryModel(
                "Facebook", mutableListOf(
                    CoverModel(
                        context.resources.getString(R.string.post),
                        "fb_2",
                        940,
                        788
                    ),
                    CoverModel(
                        context.resources.getString(R.string.cover),
                        "fb_1",
                        851,
                        315
                    ),
                )
            )
        )

        list.add(
            /*                                3              */
            CoverCategoryModel(
                "Twitter", mutableListOf(
                    CoverModel(
                        context.resources.getString(R.string.cover),
                        "twitter_1",
                        1500,
                        600
                    ),
                    CoverModel(
                        context.resources.getString(R.string.post),
                        "twitter_2",
                        1500,
                        600
                    ),
                )
            )
        )

        // Holds a single entry, 1000 by 1500. That reduces to 2:3, the same ratio as the 2:3
        // presets in buildCustomThumbDataSource.
        list.add(
            /*                                 4                 */
            CoverCategoryModel(
                "Pinterest", mutableListOf(
                    CoverModel("Pinterest", "pin_1", 1000, 1500),
                )
            )
        )

        // This is the only category whose name comes from resources. Categories 0 to 4 use fixed
        // names.
        list.add(
            /*                                 5                 */
            CoverCategoryModel(
                context.resources.getString(R.string.general), mutableListOf(
                    CoverModel(context.resources.getString(R.string.desktop), "desktop_1", 1280, 800),
                    CoverModel(context.resources.getString(R.string.tv), "tv_1", 2560, 1440),
                    CoverModel(context.resources.getString(R.string.mobile), "mobile_1", 1546, 423),
                    CoverModel(context.resources.getString(R.string.presentation), "presentation_1", 1024, 768),
                )
            )
        )

        return list
    }

    /**
     * Takes no Context, so all its labels are fixed strings. Here the two numbers are small ratio
     * terms that match the trailing comments, while buildCoversDataSource passes values such as
     * 2560 and 1440; those reduce to 16:9, the same ratio as the first entry here. Some ratios
     * appear more than once under different labels. For example, 16:9 appears three times and 2:3
     * and 2:1 twice each.
     */
    fun buildCustomThumbDataSource(): MutableList<CoverModel> {
        return mutableListOf(
            CoverModel("YouTube", "ic_custom_thumb_169",16, 9),           //          16:9
            CoverModel("Standard Pin", "ic_custom_thumb_23",2,3),         //          2:3
            CoverModel("Google Post", "ic_custom_thumb_43",4,3),          //          4:3
            CoverModel("Cover Photos", "ic_custom_thumb_169",16,9),       //          16:9
            CoverModel("Twitter Post", "ic_custom_thumb_23",2,3),         //          2:3
            CoverModel("Shared Image", "ic_custom_thumb_4021",40,21),      //          40:21
            CoverModel("Timeline Photo", "ic_custom_thumb_21",2,1),        //          2:1
            CoverModel("Instagram Photo", "ic_custom_thumb_11",1,1),       //          1:1
            CoverModel("Header Photo", "ic_custom_thumb_31",3,1),          //          3:1
            CoverModel("Cover Photo", "ic_custom_thumb_20578",205,78),      //          205:78
            CoverModel("Background Photo", "ic_custom_thumb_41",4,1),        //          4:1
            CoverModel("Cover Image", "ic_custom_thumb_21a",2,1),           //      2:1

            CoverModel("3:4", "ic_custom_thumb_34",3,4),
            CoverModel("16:9", "ic_custom_thumb_169a",16,9),
            CoverModel("3:2", "ic_custom_thumb_32",3,2),
            CoverModel("5:4", "ic_custom_thumb_54",5,4),
        )
    }


}
