/*
 * Wraps the Play Billing client so the app can restore premium status from existing purchases,
 * load product details for sale and start a purchase flow. The shared instance holds one billing
 * client, the product list and the caller's purchase callback. getCurrentPremiumStatus and
 * initializeClass each build a fresh client and connect to it, and purchasePackageNow launches a
 * flow only after one of them has set mBillingClient. Purchase results arrive later in
 * purchasesUpdatedListener, which reports to the callback stored by purchasePackageNow and
 * acknowledges completed purchases. Any unacknowledged purchase found while querying is also sent
 * for acknowledgement.
 */
package com.example.postermaker.helpers

import android.app.Activity
import android.content.Context
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.example.postermaker.data.room.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlayPurchases {
    /**
     * Reassigned by each call to getCurrentPremiumStatus or initializeClass, so later calls
     * replace the client that earlier calls used. Reading it before either has run throws
     * UninitializedPropertyAccessException, which is why purchasePackageNow checks isInitialized.
     */
    lateinit var mBillingClient: BillingClient
    /**
     * Set by purchasePackageNow and invoked by purchasesUpdatedListener. It is kept until
     * replaced, so any later purchase update goes to the most recent caller's callback.
     */
    private var purchaseListener: ((Boolean, String) -> Unit)? = null
    /**
     * Filled only by initializeClass. It is cleared at the start of each call, then one-time
     * products are appended, then subscriptions. The listener receives this same list object, so a
     * later call's clear() also empties the list an earlier caller was given.
     */
    var allPurchasesFromPlayConsole = ArrayList<SkuDetails>()
    companion object {
        // Callers that go through shared all see the same client, product list and purchase
        // callback.
        val shared = PlayPurchases()
    }

    /**
     * Registered on every client this class builds, so it handles results from launchBillingFlow.
     * The acknowledgement outcome is only logged and is never passed to purchaseListener.
     */
    private val purchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult, purchases ->

            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                // Called once per update with an OK code and a non-null list, before the loop
                // below looks at each purchase's state.
                purchaseListener?.invoke(true, "Purchase Successful")
                // Purchase successful

                for (purchase in purchases) {
                    // Purchases in any other state are skipped here and are not acknowledged.
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        if (!purchase.isAcknowledged) {
                            Log.v("purchaseAckk__", "Not Acknowledge")

                            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.purchaseToken)
                                .build()
                            // Runs asynchronously and its callback only logs. The purchase
                            // callback above has already been invoked by the time this result
                            // arrives.
                            mBillingClient.acknowledgePurchase(acknowledgePurchaseParams)
                            { billingResult ->
                                val responseCode = billingResult.responseCode
                                val debugMessage = billingResult.debugMessage
                                Log.v("purchaseAckk__", "Finally Acknowledge")
                                Log.v("TAG_INAPP", "response code: ${responseCode}")
                                Log.v("TAG_INAPP", "debugMessage : ${debugMessage}")

                            }

                        } else {
                            Log.v("purchaseAckk__", "Already Acknowledge")
                        }

                    }
                }
            } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                // An OK code with a null purchases list fails the first check and is not
                // USER_CANCELED, so it falls through to the else branch and reports "Error in
                // purchasing".
                purchaseListener?.invoke(false, "User Canceled")
                // User cancelled the purchase process

            } else {
                purchaseListener?.invoke(false, "Error in purchasing")
                // Other error cases
            }
        }


    /**
     * On a successful connection it reads locally cached purchases of both types. Any purchase in
     * PURCHASED state sets Constants.isPremiumUser to true and stores true in the Room preference
     * table. The method only ever sets the flag to true, so when no purchase qualifies the
     * listener gets whatever value the flag already held.
     */
    fun getCurrentPremiumStatus(context: Context,listener: (Boolean) -> Unit){
        mBillingClient = BillingClient.newBuilder(context)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()
        // The listener is called from onBillingSetupFinished only when setup returns OK. It is
        // also called from onBillingServiceDisconnected.
        mBillingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // queryPurchases returns synchronously from the local cache, and purchasesList
                    // may be null, hence the null checks around both loops.
                    val inAppPurchases = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP).purchasesList
                    val subscriptionPurchases = mBillingClient.queryPurchases(BillingClient.SkuType.SUBS).purchasesList
                    // Now, you have both in-app purchases and subscription purchases in separate lists.
                    subscriptionPurchases?.let{
                        for(purchase in subscriptionPurchases) {
                            // Pending and other non-purchased entries are skipped entirely, so
                            // they neither set premium status nor get acknowledged.
                            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue
                            Constants.isPremiumUser = true
                            // Each qualifying purchase launches its own unscoped coroutine on the
                            // IO dispatcher that is not awaited. For example, two active purchases
                            // start two writes of true, and the listener below may run before
                            // either write finishes.
                            CoroutineScope(Dispatchers.IO).launch {
                                AppDatabase.getInstance(context).daoPref().updatePrefData(true)
                            }
                            if (!purchase.isAcknowledged) {
                                Log.v("purchaseAckk__", "Not Acknowledge")

                                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.purchaseToken)
                                    .build()
                                mBillingClient.acknowledgePurchase(acknowledgePurchaseParams)
                                { billingResult ->
                                    val responseCode = billingResult.responseCode
                                    val debugMessage = billingResult.debugMessage

                                }

                            } else {
                                Log.v("purchaseAckk__", "Already Acknowledge")
                            }
                        }
                    }
                    inAppPurchases?.let{
                        for(purchase in inAppPurchases) {
                            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue

                            Constants.isPremiumUser = true
                            CoroutineScope(Dispatchers.IO).launch {
                                AppDatabase.getInstance(context).daoPref().updatePrefData(true)
                            }
                            if (!purchase.isAcknowledged) {
                                // Any exception while building or sending the acknowledgement is
                                // swallowed, so the loop moves on to the next purchase.
                                try {
                                    Log.v("purchaseAckk__", "Not Acknowledge")
                                    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(purchase.purchaseToken)
                                        .build()
                                    mBillingClient.acknowledgePurchase(acknowledgePurchaseParams)
                                    { billingResult ->
                                        val responseCode = billingResult.responseCode
                                        val debugMessage = billingResult.debugMessage

                                    }
                                }
                                catch (e: Exception){

                                }

                            } else {
                                Log.v("purchaseAckk__", "Already Acknowledge")
                            }
                        }
                    }
                    // Runs on the billing callback thread after both loops finish. It reports true
                    // if at least one purchase of either type was in PURCHASED state.
                    listener(Constants.isPremiumUser)
                }
            }

            override fun onBillingServiceDisconnected() {
                // Reports the current flag without querying, so a disconnect still produces an
                // answer for the caller.
                listener(Constants.isPremiumUser)
            }
        })
    }

    /**
     * Connects like getCurrentPremiumStatus and runs an acknowledgement pass over cached
     * purchases, then chains two asynchronous detail queries, in-app first and subscriptions
     * second. The listener is called only when setup returns OK and the subscription callback
     * completes without an exception.
     */
    fun initializeClass(context: Context,listener: (ArrayList<SkuDetails>) -> Unit) {
        mBillingClient = BillingClient.newBuilder(context)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()
        // Cleared before connecting, so entries from a previous call never mix with this call's
        // results.
        allPurchasesFromPlayConsole.clear()
        mBillingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    val inAppPurchases = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP).purchasesList
                    val subscriptionPurchases = mBillingClient.queryPurchases(BillingClient.SkuType.SUBS).purchasesList
                    // Now, you have both in-app purchases and subscription purchases in separate lists.
                    subscriptionPurchases?.let{
                        for(purchase in subscriptionPurchases) {
                            if (!purchase.isAcknowledged) {
                                Log.v("purchaseAckk__", "Not Acknowledge")

                                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.purchaseToken)
                                    .build()
                                mBillingClient.acknowledgePurchase(acknowledgePurchaseParams)
                                { billingResult ->
                                    val responseCode = billingResult.responseCode
                                    val debugMessage = billingResult.debugMessage

                                }

                            } else {
                                Log.v("purchaseAckk__", "Already Acknowledge")
                            }
                        }
                    }
                    inAppPurchases?.let{
                        for(purchase in inAppPurchases) {
                            if (!purchase.isAcknowledged) {
                                try {
                                    Log.v("purchaseAckk__", "Not Acknowledge")
                                    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(purchase.purchaseToken)
                                        .build()
                                    mBillingClient.acknowledgePurchase(acknowledgePurchaseParams)
                                    { billingResult ->
                                        val responseCode = billingResult.responseCode
                                        val debugMessage = billingResult.debugMessage

                                    }
                                }
                                catch (e: Exception){

                                }

                            } else {
                                Log.v("purchaseAckk__", "Already Acknowledge")
                            }
                        }
                    }
                    // Query the one-time products, then the subscriptions.
                    val inAppItemSkus = mutableListOf<String>()
                    // Details come back only for these two IDs. Any ID the store does not know is
                    // simply missing from skuList.
                    inAppItemSkus.add(Constants.ONETIME_ID)
                    inAppItemSkus.add(Constants.ONETIME_PREMIUM_ID)
                    val inAppSkuDetailsParams =
                        SkuDetailsParams.newBuilder().setSkusList(inAppItemSkus)
                            .setType(BillingClient.SkuType.INAPP)
                    // The result code is not checked, so any non-null skuList is processed even
                    // when the result is not OK.
                    mBillingClient.querySkuDetailsAsync(inAppSkuDetailsParams.build()) { pBillingResult, skuList ->
                        if (skuList != null) {
                            try {
                                Log.v("gettingPurchases__", "Size:: ${skuList.size}")
                                for (sku in skuList) {
                                    // Only the two requested IDs that have a non-empty price
                                    // string are kept. For example, if both come back priced, the
                                    // list grows to two entries.
                                    if (sku.sku == Constants.ONETIME_ID) {
                                        if (sku.price.isNotEmpty()) {
                                            allPurchasesFromPlayConsole.add(sku)
                                        }
                                    } else if (sku.sku == Constants.ONETIME_PREMIUM_ID) {
                                        if (sku.price.isNotEmpty()) {
                                            allPurchasesFromPlayConsole.add(sku)
                                        }
                                    }

                                    Log.v("gettingPurchases__", "PriceTHen:: ${sku.sku}")
                                }
                            } catch (e: Exception) {

                            }
                        }

                        // Starting the subscription query inside the in-app callback makes it run
                        // afterwards, even when skuList was null. This keeps one-time products
                        // ahead of subscriptions in the list.
                        val subscriptionItemSkus = mutableListOf<String>()
                        subscriptionItemSkus.add(Constants.WEEKLY_SUB_ID)
                        subscriptionItemSkus.add(Constants.MONTHLY_SUB_ID)
                        subscriptionItemSkus.add(Constants.YEARLY_SUB_ID)
                        val subscriptionSkuDetailsParams =
                            SkuDetailsParams.newBuilder().setSkusList(subscriptionItemSkus)
                                .setType(BillingClient.SkuType.SUBS)

                        mBillingClient.querySkuDetailsAsync(subscriptionSkuDetailsParams.build()) { subBillingResult, skuDetailsList ->
                            try {
                                val mList = mutableListOf<String>()
                                skuDetailsList?.let {
                                    for (sku in skuDetailsList) {
                                        val price = sku.price
                                        mList.add(price)
                                        // Subscriptions are added without a price check. If all
                                        // three IDs are returned alongside both one-time products,
                                        // the list holds five entries.
                                        if (sku.sku == Constants.WEEKLY_SUB_ID) {
                                            allPurchasesFromPlayConsole.add(sku)
                                        } else if (sku.sku == Constants.MONTHLY_SUB_ID) {
                                            allPurchasesFromPlayConsole.add(sku)
                                        } else if (sku.sku == Constants.YEARLY_SUB_ID) {
                                            allPurchasesFromPlayConsole.add(sku)
                                        }
                                    }
                                }
                                // The listener receives the shared list itself, so later changes
                                // to allPurchasesFromPlayConsole show up in the caller's
                                // reference.
                                listener(allPurchasesFromPlayConsole)
                            }
                            catch (e: Exception){
                                // On an exception the listener is never called, so the caller gets
                                // no product list from this call.
                                Log.v("puchases__", "ERROR: ${e}")
                            }
                        }
                    }

                }
            }

            override fun onBillingServiceDisconnected() {

            }
        })
    }

    /**
     * The callback is stored before launching, because the purchase result comes back through
     * purchasesUpdatedListener and not as a return value.
     */
    fun purchasePackageNow(packageToPurchase: SkuDetails,activity: Activity,listener: (Boolean,String) -> Unit) {
        purchaseListener = listener
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setSkuDetails(packageToPurchase)
            .build()
        // If neither setup method has run, no flow is launched and the stored listener is never
        // invoked.
        if (::mBillingClient.isInitialized){
            val responseCode = mBillingClient.launchBillingFlow(activity, billingFlowParams).responseCode
        }
    }

}
