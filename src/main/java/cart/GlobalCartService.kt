package cart

import account.service.CartManager
import account.service.GeocoderDefaults

/** The app's one cart, as the page fragments reach it. */
val GlobalCartService: CartManager get() = GeocoderDefaults.cartManager
