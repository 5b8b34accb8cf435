/*
 * Declares, as Apollo CompiledSelection lists, the field tree of a TV locker query rooted at me.
 * The one public list, __root, selects me, which splits into two branches. The first, lockerItems,
 * is paged by pageNumber and pageSize and goes down through up to three product levels via
 * children fields aliased productList. The second, titlesForMe, is paged by pageNumber and
 * titlesForMePageSize. Each nested list is handed to its parent's selections call, and every
 * CompiledVariable here names an operation variable whose value is filled in when the operation
 * runs.
 */
package com.lanvarel.android.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.lanvarel.android.sdk.graphql.type.DateTime
import com.lanvarel.android.sdk.graphql.type.Description
import com.lanvarel.android.sdk.graphql.type.GraphQLBoolean
import com.lanvarel.android.sdk.graphql.type.GraphQLID
import com.lanvarel.android.sdk.graphql.type.GraphQLInt
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.Images
import com.lanvarel.android.sdk.graphql.type.LockerContext
import com.lanvarel.android.sdk.graphql.type.Product
import com.lanvarel.android.sdk.graphql.type.ProductList
import com.lanvarel.android.sdk.graphql.type.ProductReel
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.Rating
import com.lanvarel.android.sdk.graphql.type.TitleDetail
import com.lanvarel.android.sdk.graphql.type.User

/**
 * CompiledField tree for the TV locker query, built from the leaves up. Kotlin initializes object
 * properties in textual order, so each list must sit above every list that nests it; moving one
 * below its user would give that user a null entry.
 */
object TvLockerQuerySelections {
    /**
     * Rating of a top-level locker item; only its name is read.
     */
    private val __rating = listOf<CompiledSelection>(
      CompiledField.Builder("name", GraphQLString.type).build()
    )

    /**
     * Both description fields are aliased, so the response carries them under shorterDesc and
     * longDesc rather than the schema names shorter and long; changing an alias changes the key
     * the response is read from.
     */
    private val __description = listOf<CompiledSelection>(
      CompiledField.Builder("shorter", GraphQLString.type).alias("shorterDesc").build(),
      CompiledField.Builder("long", GraphQLString.type).alias("longDesc").build()
    )

    /**
     * Fullest lockerContext of the three levels: progress, completion, entitlement quality and
     * type, and expirationDate as the SDK's DateTime scalar. __lockerContext1 reads only
     * entitlementType, and __lockerContext2 adds progress but drops quality and expiry.
     */
    private val __lockerContext = listOf<CompiledSelection>(
      CompiledField.Builder("progressPercentage", GraphQLInt.type).build(),
      CompiledField.Builder("progressSeconds", GraphQLInt.type).build(),
      CompiledField.Builder("viewingComplete", GraphQLBoolean.type).build(),
      CompiledField.Builder("entitlementQuality", GraphQLString.type).build(),
      CompiledField.Builder("entitlementType", GraphQLString.type).build(),
      CompiledField.Builder("expirationDate", DateTime.type).build()
    )

    /**
     * Lists with suffix 1 serve items under a locker entry's productList, suffix 2 serve one level
     * deeper, and suffix 3 serve titlesForMe. CompiledField names repeat, but each level keeps its own
     * list.
     */
    private val __rating1 = listOf<CompiledSelection>(
      CompiledField.Builder("name", GraphQLString.type).build()
    )

    /**
     * Deeper levels ask only for the long text, still aliased longDesc, so a shorterDesc key
     * exists only on top-level items.
     */
    private val __description1 = listOf<CompiledSelection>(
      CompiledField.Builder("long", GraphQLString.type).alias("longDesc").build()
    )

    private val __lockerContext1 = listOf<CompiledSelection>(
      CompiledField.Builder("entitlementType", GraphQLString.type).build()
    )

    /**
     * Small box art for second-level items; __images1 repeats the same two fields for the level
     * below, while __images2 and __images3 use boxArtLarge instead.
     */
    private val __images = listOf<CompiledSelection>(
      CompiledField.Builder("boxArtSmall", GraphQLString.type).build(),
      CompiledField.Builder("stillFrameHome", GraphQLString.type).build()
    )

    private val __rating2 = listOf<CompiledSelection>(
      CompiledField.Builder("name", GraphQLString.type).build()
    )

    private val __description2 = listOf<CompiledSelection>(
      CompiledField.Builder("long", GraphQLString.type).alias("longDesc").build()
    )

    /**
     * The deepest product level reads watch progress and entitlementType but not expirationDate or
     * entitlementQuality.
     */
    private val __lockerContext2 = listOf<CompiledSelection>(
      CompiledField.Builder("progressPercentage", GraphQLInt.type).build(),
      CompiledField.Builder("progressSeconds", GraphQLInt.type).build(),
      CompiledField.Builder("viewingComplete", GraphQLBoolean.type).build(),
      CompiledField.Builder("entitlementType", GraphQLString.type).build()
    )

    private val __images1 = listOf<CompiledSelection>(
      CompiledField.Builder("boxArtSmall", GraphQLString.type).build(),
      CompiledField.Builder("stillFrameHome", GraphQLString.type).build()
    )

    /**
     * Fields of each product at the deepest level, reached as
     * me.lockerItems.items.productList.items.productList.items. Only this level selects airDate,
     * and it has no children field, so nesting stops here.
     */
    private val __items2 = listOf<CompiledSelection>(
      CompiledField.Builder("productGroupId", GraphQLString.type).build(),
      CompiledField.Builder("number", GraphQLInt.type).build(),
      CompiledField.Builder("name", GraphQLString.type).build(),
      CompiledField.Builder("duration", GraphQLString.type).build(),
      CompiledField.Builder("airDate", DateTime.type).build(),
      CompiledField.Builder("rating", Rating.type)
          .selections(__rating2)
          .build(),
      CompiledField.Builder("description", Description.type)
          .selections(__description2)
          .build(),
      CompiledField.Builder("lockerContext", LockerContext.type)
          .selections(__lockerContext2)
          .build(),
      CompiledField.Builder("images", Images.type)
          .selections(__images1)
          .build()
    )

    /**
     * Wraps __items2 as the items of a second-level productList; neither the list nor its entries
     * carry notNull.
     */
    private val __children1 = listOf<CompiledSelection>(
      CompiledField.Builder("items", Product.type.list())
          .selections(__items2)
          .build()
    )

    /**
     * Second-level products. Their children field is aliased productList and takes a paging
     * argument whose number is the literal 1 and whose size comes from episodesCount. Only page 1
     * is ever requested here, for example a page of size 8 when episodesCount is 8, and later
     * pages are never fetched by this query.
     */
    private val __items1 = listOf<CompiledSelection>(
      CompiledField.Builder("productGroupId", GraphQLString.type).build(),
      CompiledField.Builder("number", GraphQLInt.type).build(),
      CompiledField.Builder("name", GraphQLString.type).build(),
      CompiledField.Builder("releaseYear", GraphQLString.type).build(),
      CompiledField.Builder("duration", GraphQLString.type).build(),
      CompiledField.Builder("rating", Rating.type)
          .selections(__rating1)
          .build(),
      CompiledField.Builder("description", Description.type)
          .selections(__description1)
          .build(),
      CompiledField.Builder("lockerContext", LockerContext.type)
          .selections(__lockerContext1)
          .build(),
      CompiledField.Builder("images", Images.type)
          .selections(__images)
          .build(),
      CompiledField.Builder("children", ProductList.type)
          .alias("productList")
          .arguments(
              listOf(
                  CompiledArgument.Builder("paging", mapOf(
                    "number" to 1,
                    "size" to CompiledVariable("episodesCount")
                  )).build()
              )
          )
          .selections(__children1)
          .build()
    )

    /**
     * Items of a top-level item's productList, each read with the second-level fields in __items1.
     */
    private val __children = listOf<CompiledSelection>(
      CompiledField.Builder("items", Product.type.list())
          .selections(__items1)
          .build()
    )

    /**
     * Top-level and titlesForMe items read boxArtLarge, where the nested levels read boxArtSmall.
     */
    private val __images2 = listOf<CompiledSelection>(
      CompiledField.Builder("boxArtLarge", GraphQLString.type).build(),
      CompiledField.Builder("stillFrameHome", GraphQLString.type).build()
    )

    /**
     * Fields of each top-level locker item. Its children field is aliased productList like the
     * deeper ones but takes no arguments, so this level is not paged by the query. studios and
     * genres are nullable lists of strings, and type is read as the ProductTypeEnum enum.
     */
    private val __items = listOf<CompiledSelection>(
      CompiledField.Builder("name", GraphQLString.type).build(),
      CompiledField.Builder("productGroupId", GraphQLString.type).build(),
      CompiledField.Builder("releaseYear", GraphQLString.type).build(),
      CompiledField.Builder("duration", GraphQLString.type).build(),
      CompiledField.Builder("studios", GraphQLString.type.list()).build(),
      CompiledField.Builder("studioSubLabel", GraphQLString.type).build(),
      CompiledField.Builder("genres", GraphQLString.type.list()).build(),
      CompiledField.Builder("rating", Rating.type)
          .selections(__rating)
          .build(),
      CompiledField.Builder("description", Description.type)
          .selections(__description)
          .build(),
      CompiledField.Builder("lockerContext", LockerContext.type)
          .selections(__lockerContext)
          .build(),
      CompiledField.Builder("children", ProductList.type)
          .alias("productList")
          .selections(__children)
          .build(),
      CompiledField.Builder("images", Images.type)
          .selections(__images2)
          .build(),
      CompiledField.Builder("type", ProductTypeEnum.type).build()
    )

    /**
     * Page envelope of lockerItems. total uses the SDK's own Long scalar, written in full so it is
     * not taken for kotlin.Long, and hasMore is the only field here declared non-null.
     */
    private val __lockerItems = listOf<CompiledSelection>(
      CompiledField.Builder("total", com.lanvarel.android.sdk.graphql.type.Long.type).build(),
      CompiledField.Builder("hasMore", GraphQLBoolean.type.notNull()).build(),
      CompiledField.Builder("items", Product.type.list())
          .selections(__items)
          .build()
    )

    /**
     * titleDetails is a list, and only one string id is read from each entry.
     */
    private val __titleDetails = listOf<CompiledSelection>(
      CompiledField.Builder("redboxTitleId", GraphQLString.type).build()
    )

    private val __images3 = listOf<CompiledSelection>(
      CompiledField.Builder("boxArtLarge", GraphQLString.type).build(),
      CompiledField.Builder("stillFrameHome", GraphQLString.type).build()
    )

    private val __rating3 = listOf<CompiledSelection>(
      CompiledField.Builder("name", GraphQLString.type).build()
    )

    private val __description3 = listOf<CompiledSelection>(
      CompiledField.Builder("long", GraphQLString.type).alias("longDesc").build()
    )

    /**
     * Products inside titlesForMe form a flat list with no children or lockerContext, and
     * titleDetails is selected only at this level.
     */
    private val __items3 = listOf<CompiledSelection>(
      CompiledField.Builder("name", GraphQLString.type).build(),
      CompiledField.Builder("type", ProductTypeEnum.type).build(),
      CompiledField.Builder("studios", GraphQLString.type.list()).build(),
      CompiledField.Builder("releaseYear", GraphQLString.type).build(),
      CompiledField.Builder("duration", GraphQLString.type).build(),
      CompiledField.Builder("productGroupId", GraphQLString.type).build(),
      CompiledField.Builder("titleDetails", TitleDetail.type.list())
          .selections(__titleDetails)
          .build(),
      CompiledField.Builder("images", Images.type)
          .selections(__images3)
          .build(),
      CompiledField.Builder("rating", Rating.type)
          .selections(__rating3)
          .build(),
      CompiledField.Builder("description", Description.type)
          .selections(__description3)
          .build()
    )

    /**
     * Unlike lockerItems, this productList also reads queryId and takes no arguments; its paging
     * is set on titlesForMe above it.
     */
    private val __productList = listOf<CompiledSelection>(
      CompiledField.Builder("queryId", GraphQLString.type).build(),
      CompiledField.Builder("total", com.lanvarel.android.sdk.graphql.type.Long.type).build(),
      CompiledField.Builder("hasMore", GraphQLBoolean.type.notNull()).build(),
      CompiledField.Builder("items", Product.type.list())
          .selections(__items3)
          .build()
    )

    /**
     * titlesForMe reads its own id and name plus one productList; id is the only GraphQLID field
     * in this query.
     */
    private val __titlesForMe = listOf<CompiledSelection>(
      CompiledField.Builder("id", GraphQLID.type).build(),
      CompiledField.Builder("name", GraphQLString.type).build(),
      CompiledField.Builder("productList", ProductList.type)
          .selections(__productList)
          .build()
    )

    /**
     * The two siblings share the pageNumber variable but take separate sizes, so pageNumber 3
     * moves both lists to their third page while pageSize and titlesForMePageSize may differ. The
     * lockerItems filter passes the literal BUNDLE in both exclude and flatten, not through a
     * variable, so callers cannot change it.
     */
    private val __me = listOf<CompiledSelection>(
      CompiledField.Builder("lockerItems", ProductList.type)
          .arguments(
              listOf(
                  CompiledArgument.Builder("filter", mapOf(
                    "exclude" to listOf("BUNDLE"),
                    "flatten" to listOf("BUNDLE")
                  )).build(),
                  CompiledArgument.Builder("paging", mapOf(
                    "number" to CompiledVariable("pageNumber"),
                    "size" to CompiledVariable("pageSize")
                  )).build()
              )
          )
          .selections(__lockerItems)
          .build(),
      CompiledField.Builder("titlesForMe", ProductReel.type)
          .arguments(
              listOf(
                  CompiledArgument.Builder("paging", mapOf(
                    "number" to CompiledVariable("pageNumber"),
                    "size" to CompiledVariable("titlesForMePageSize")
                  )).build()
              )
          )
          .selections(__titlesForMe)
          .build()
    )

    /**
     * The only public member; reading it initializes the whole object, so every private list above
     * is already built by then.
     */
    val __root = listOf<CompiledSelection>(
      CompiledField.Builder("me", User.type)
          .selections(__me)
          .build()
    )
}
