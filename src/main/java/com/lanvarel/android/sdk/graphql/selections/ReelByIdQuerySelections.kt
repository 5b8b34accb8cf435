/*
 * Describes the selection tree of a query that loads one product reel by ID, along with one page
 * of its products. __root passes the reel ID and a paging object, and __reel selects the reel's
 * identity and its productList. The items of that list use __items, with nested rating,
 * description, title detail and image lists. Many fields are gated on the isTv variable, so the
 * same query returns different product fields depending on that one boolean.
 */
package com.lanvarel.android.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledCondition
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.lanvarel.android.sdk.graphql.type.Description
import com.lanvarel.android.sdk.graphql.type.GraphQLBoolean
import com.lanvarel.android.sdk.graphql.type.GraphQLID
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.Images
import com.lanvarel.android.sdk.graphql.type.Product
import com.lanvarel.android.sdk.graphql.type.ProductList
import com.lanvarel.android.sdk.graphql.type.ProductReel
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.Rating
import com.lanvarel.android.sdk.graphql.type.TitleDetail

object ReelByIdQuerySelections {
    private val __rating = listOf(
        CompiledField.Builder("name", GraphQLString.type)
            .build()
    )

    /**
     * The description fields are read under the aliases shorterDesc and longDesc. The whole
     * description object is selected only together with the other conditional item fields that
     * carry the false flag.
     */
    private val __description = listOf(
        CompiledField.Builder("shorter", GraphQLString.type)
            .alias("shorterDesc")
            .build(),
        CompiledField.Builder("long", GraphQLString.type)
            .alias("longDesc")
            .build()
    )

    /**
     * Every condition in this object tests the single variable isTv, with a flag of true on some
     * fields and false on others. Fields with opposite flags are never selected together: for any
     * value of isTv one group applies and the other is dropped. Fields without a condition are
     * always selected. The first field here shares its flag with boxArtVertical; the other two are
     * unconditional.
     */
    private val __titleDetails = listOf(
        CompiledField.Builder("isRedboxPlusEligible", GraphQLBoolean.type)
            .condition(listOf(CompiledCondition("isTv", true)))
            .build(),
        CompiledField.Builder("redboxTitleId", GraphQLString.type)
            .build(),
        CompiledField.Builder("mediumType", GraphQLString.type)
            .build()
    )

    /**
     * Every image field is conditional. boxArtVertical is in the opposite group from boxArtLarge
     * and stillFrameHome, so a response carries either the first or the other two, never all
     * three.
     */
    private val __images = listOf(
        CompiledField.Builder("boxArtVertical", GraphQLString.type)
            .condition(listOf(CompiledCondition("isTv", true)))
            .build(),
        CompiledField.Builder("boxArtLarge", GraphQLString.type)
            .condition(listOf(CompiledCondition("isTv", false)))
            .build(),
        CompiledField.Builder("stillFrameHome", GraphQLString.type)
            .condition(listOf(CompiledCondition("isTv", false)))
            .build()
    )

    /**
     * The conditional fields here, namely releaseYear, duration, rating, description and
     * studioSubLabel, all share one flag. productGroupId, name, titleDetails, images, genres, type
     * and studios are always selected. When a conditional object field such as rating is dropped,
     * its nested selection goes with it.
     */
    private val __items = listOf(
        CompiledField.Builder("productGroupId", GraphQLString.type)
            .build(),
        CompiledField.Builder("name", GraphQLString.type)
            .build(),
        CompiledField.Builder("releaseYear", GraphQLString.type)
            .condition(listOf(CompiledCondition("isTv", false)))
            .build(),
        CompiledField.Builder("duration", GraphQLString.type)
            .condition(listOf(CompiledCondition("isTv", false)))
            .build(),
        CompiledField.Builder("rating", Rating.type)
            .condition(listOf(CompiledCondition("isTv", false)))
            .selections(__rating)
            .build(),
        CompiledField.Builder("description", Description.type)
            .condition(listOf(CompiledCondition("isTv", false)))
            .selections(__description)
            .build(),
        CompiledField.Builder("titleDetails", TitleDetail.type.list())
            .selections(__titleDetails)
            .build(),
        CompiledField.Builder("images", Images.type)
            .selections(__images)
            .build(),
        CompiledField.Builder("genres", GraphQLString.type.list())
            .build(),
        CompiledField.Builder("type", ProductTypeEnum.type)
            .build(),
        CompiledField.Builder("studios", GraphQLString.type.list())
            .build(),
        CompiledField.Builder("studioSubLabel", GraphQLString.type)
            .condition(listOf(CompiledCondition("isTv", false)))
            .build()
    )

    /**
     * hasMore is the only field here wrapped with notNull(). total and queryId are not.
     */
    private val __productList = listOf(
        CompiledField.Builder("hasMore", GraphQLBoolean.type.notNull())
            .build(),
        CompiledField.Builder("total", com.lanvarel.android.sdk.graphql.type.Long.type)
            .build(),
        CompiledField.Builder("queryId", GraphQLString.type)
            .build(),
        CompiledField.Builder("items", Product.type.list())
            .selections(__items)
            .build()
    )

    /**
     * Reel fields. productList here is the schema's own field name, not an alias, and it takes no
     * arguments; the paging is set on the reel field in __root instead.
     */
    private val __reel = listOf(
        CompiledField.Builder("id", GraphQLID.type)
            .build(),
        CompiledField.Builder("name", GraphQLString.type)
            .build(),
        CompiledField.Builder("productList", ProductList.type)
            .selections(__productList)
            .build()
    )

    /**
     * Entry point: reel takes its ID from the reelId variable and a paging input object built from
     * pageNumber and pageSize. For example, values 3 and 20 give paging {number: 3, size: 20}.
     * isTv is not an argument here; it only drives the field conditions.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder("reel", ProductReel.type)
            .arguments(
                listOf(
                    CompiledArgument.Builder("id", CompiledVariable("reelId"))
                        .build(),
                    CompiledArgument.Builder("paging",
                        mapOf(
                            "number" to CompiledVariable("pageNumber"),
                            "size" to CompiledVariable("pageSize")
                        )
                    ).build()
                )
            )
            .selections(__reel)
            .build()
    )
}
