package com.lanvarel.android.sdk.graphql.selections

import com.lanvarel.android.sdk.graphql.type.CarouselItem
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import s.o_2
import s.q_2
import s.s_2
import s.w_2
import s.y_2

object StoreFrontAdsQuerySelections {
  private val __storeFrontAds = listOf<w_2>(
    q_2.a("productPage", GraphQLString.type).c(), 
    q_2.a("alternativeText", GraphQLString.type).c(), 
    q_2.a("image", GraphQLString.type).c(), 
    q_2.a("link", GraphQLString.type).c(), 
    q_2.a("mobileImage", GraphQLString.type).c()
  )

  /**
   * Each returned carousel item carries the five string fields listed above; platform is the only
   * argument.
   */
  val __root = listOf<w_2>(
    q_2.a("storeFrontAds", s_2.a(CarouselItem.type))
        .b(listOf<o_2>(
          o_2.a("platform", y_2("platform")).a()
        ))
        .e(__storeFrontAds)
        .c()
  )
}
