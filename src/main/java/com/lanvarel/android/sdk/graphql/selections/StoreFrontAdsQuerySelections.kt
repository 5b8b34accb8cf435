/*
 * Lists, in Apollo's compiled form, the fields fetched by the storefront carousel ads query: a
 * list of items, each with page, alternative text, image, link and mobile image strings.
 */
package com.lanvarel.android.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.lanvarel.android.sdk.graphql.type.CarouselItem
import com.lanvarel.android.sdk.graphql.type.GraphQLString

object StoreFrontAdsQuerySelections {
  private val __storeFrontAds = listOf<CompiledSelection>(
    CompiledField.Builder("productPage", GraphQLString.type).build(), 
    CompiledField.Builder("alternativeText", GraphQLString.type).build(), 
    CompiledField.Builder("image", GraphQLString.type).build(), 
    CompiledField.Builder("link", GraphQLString.type).build(), 
    CompiledField.Builder("mobileImage", GraphQLString.type).build()
  )

  /**
   * The platform argument is bound to the variable of the same name. __storeFrontAds applies to
   * each item of the returned list, and the list itself may be null.
   */
  val __root = listOf<CompiledSelection>(
    CompiledField.Builder("storeFrontAds", CarouselItem.type.list())
        .arguments(listOf<CompiledArgument>(
          CompiledArgument.Builder("platform", CompiledVariable("platform")).build()
        ))
        .selections(__storeFrontAds)
        .build()
  )
}
