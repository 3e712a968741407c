/*
 * Lists the bank cards bound to the user's wallet, lets a swipe-menu action unbind a card, and
 * opens either the add-card screen or the enable-access screen from the add button, depending on
 * the host activity's access flag. Every load goes through sendRequest_getCardList, and its
 * response is handled in dealWith_getCardListBack. The recycler view and its adapter are built
 * there, and only on the first load that returns at least one card. Enabling access, a successful
 * bind, pull-to-refresh and a successful unbind all reload the list with forWhat 0, which replaces
 * the current contents. The host must be an Activity_MyWallet, because onCreate casts to it.
 */
package com.brinezo.propretymanager.fragment.wallet;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brinezo.propretymanager.activity.wallet.Activity_MyWallet;
import com.brinezo.propretymanager.activity.wallet.Activity_MyWallet_BindCard_AddNew;
import com.brinezo.propretymanager.activity.wallet.Activity_MyWallet_BindCard_EnableAccess;
import com.brinezo.propretymanager.adapter.Adapter_MyWallet_Card;
import com.brinezo.propretymanager.adapter.OnRecyclerViewItemClickListener;
import com.brinezo.propretymanager.adapter.OnRecyclerViewItemSwipeMenuClickListener;
import com.brinezo.propretymanager.bean.MyWalletCard;
import com.brinezo.propretymanager.bean.event.AfterBindCardSuccess;
import com.brinezo.propretymanager.bean.event.AfterEnableWalletAccess;
import com.brinezo.propretymanager.bean.response.Response_GetWalletCardList;
import com.brinezo.propretymanager.bean.response.Response_WalletUnbindCard;
import com.brinezo.propretymanager.common.CommonMethod;
import com.brinezo.propretymanager.common.DataConst;
import com.brinezo.propretymanager.common.RequestServerCreator;
import com.brinezo.propretymanager.fragment.Fragment_BaseLazy;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;
import com.brinezo.propretymanager.utils.assit.IntentUtil;
import com.brinezo.propretymanager.utils.assit.NetworkUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fragment_MyWallet_CardList extends Fragment_BaseLazy {
    /**
     * Host activity, cast once in onCreate. It supplies the access flag, the busy check, the
     * progress and dialog helpers, and the current user for every request.
     */
    private Activity_MyWallet context;
    private View view;

    @Bind(R.id.recyclerView_fragment_myWallet_cardList)
    XRecyclerView recyclerView;
    private Adapter_MyWallet_Card adapter;
    /**
     * Null until the first successful load. After that the same list object is only cleared and
     * appended and never reassigned, so it stays the object that was handed to the adapter in
     * initRecyclerView.
     */
    private List<MyWalletCard> list_card;

    public static Fragment_MyWallet_CardList newInstance() {
        Bundle args = new Bundle();
        Fragment_MyWallet_CardList fragment = new Fragment_MyWallet_CardList();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = (Activity_MyWallet) getActivity();
        // Registering lets the two onEventMainThread handlers below receive bind and enable-access
        // events, which reload the list.
        EventBus.getDefault().register(this);
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_wallet_card_list, container, false);
        // If binding fails, a null view is returned instead of an exception being thrown.
        try {
            ButterKnife.bind(this, view);
        } catch (Exception ex) {
            return null;
        }
        return view;
    }

    @Override
    protected void initData() {
        // Without wallet access there is nothing to fetch; the list is first loaded when
        // AfterEnableWalletAccess arrives.
        if (((Activity_MyWallet) getActivity()).access) {
            // Passing true shows the blocking progress bar and lets the response build the
            // recycler view.
            sendRequest_getCardList(true, 0);
        }
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @OnClick(R.id.linearLayout_fragment_myWallet_cardList_addNewCard)
    void onLayout_addNewCardClicked(View view) {
        // Taps are ignored while the host is busy with a request or within the double-click
        // window.
        if (context.isConnecting()) return;
        if (CommonMethod.isFastDoubleClick()) return;

        // Without access, the user must enable it before a card can be added.
        if (context.access) {
            IntentUtil.startActivity(context, Activity_MyWallet_BindCard_AddNew.class);
        } else {
            IntentUtil.startActivity(context, Activity_MyWallet_BindCard_EnableAccess.class);
        }
    }

    public void onEventMainThread(AfterEnableWalletAccess afterEnableWalletAccess) {
        if (afterEnableWalletAccess == null) return;
        // Reloads quietly, without the progress bar. If earlier loads found no cards and so never
        // built the recycler view, the adapter == null check in dealWith_getCardListBack builds it
        // now.
        sendRequest_getCardList(false, 0);
    }

    public void onEventMainThread(AfterBindCardSuccess afterBindCardSuccess) {
        if (afterBindCardSuccess == null) return;
        sendRequest_getCardList(false, 0);
    }

    /**
     * Called only from dealWith_getCardListBack once list_card holds at least one card; it sets up
     * the layout, adapter, listeners and pull-to-refresh header.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);

        adapter = new Adapter_MyWallet_Card(context, list_card);
        adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        adapter.setOnItemSwipListener(new OnRecyclerViewItemSwipeMenuClickListener() {
            @Override
            public void onItemClick(View v, int position, int forWhat) {
                // Every swipe-menu action unbinds the card at that position, because forWhat is
                // not consulted; the position indexes list_card directly.
                sendRequest_unBindCard(list_card.get(position).getCardNum());
            }
        });
        recyclerView.setAdapter(adapter);

        // Only pull-to-refresh is used. Loading more is disabled and onLoadMore is empty, so every
        // request this class sends uses forWhat 0.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setArrowImageView(R.drawable.arrow_drop);
        recyclerView.setRefreshProgressStyle(25);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                sendRequest_getCardList(false, 0);
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    /**
     * Closes the XRecyclerView indicator that matches the request kind: 0 ends a refresh, 1 ends a
     * load-more, and any other value does nothing.
     */
    private void loadDataComplete(int forWhat) {
        switch (forWhat) {
            case 0:
                recyclerView.refreshComplete();
                break;
            case 1:
                recyclerView.loadMoreComplete();
                break;
            default:
                break;
        }
    }

    /**
     * isFirstTime shows the progress bar and allows recycler setup. forWhat chooses between
     * replacing (0) and appending, and picks which indicator loadDataComplete closes. With no
     * network the request is skipped and only a snackbar is shown.
     */
    private void sendRequest_getCardList(final boolean isFirstTime, final int forWhat) {
        if (!NetworkUtils.isConnected(context)) {
            CommonMethod.showSnackBar_noNetWork(context, R.id.coordinatorLayout_fragment_myWallet_cardList);
            return;
        }
        if (isFirstTime) {
            context.showProgressBar(getResources().getString(R.string.gettingInfo));
        }
        Call<Response_GetWalletCardList> call = RequestServerCreator.getInstance().getWalletRequester()
                .getWalletCardList(context.getApplicationMine().getCurrentUser().getWalletCardNum());
        call.enqueue(new Callback<Response_GetWalletCardList>() {
            @Override
            public void onResponse(Call<Response_GetWalletCardList> call, Response<Response_GetWalletCardList> response) {
                dealWith_getCardListBack(isFirstTime, forWhat, response);
            }

            @Override
            public void onFailure(Call<Response_GetWalletCardList> call, Throwable t) {
                // The progress bar is hidden even on later loads that never showed it. The retry
                // snackbar repeats the call with the same arguments.
                context.hideProgressBar();
                CommonMethod.showSnackBar_noServiceWork(context, R.id.coordinatorLayout_fragment_myWallet_cardList, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendRequest_getCardList(isFirstTime, forWhat);
                    }
                });
            }
        });
    }

    /**
     * An HTTP failure or a business failure shows a snackbar and drops to the closing block. On
     * success the cards are merged, and the method returns early when the result is empty or the
     * recycler view has to be built.
     */
    private void dealWith_getCardListBack(final boolean isFirstTime, final int forWhat, Response<Response_GetWalletCardList> response) {
        context.hideProgressBar();
        if (response == null || !response.isSuccessful()) {
            CommonMethod.showSnackBar_noServiceWork(context, R.id.coordinatorLayout_fragment_myWallet_cardList, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendRequest_getCardList(isFirstTime, forWhat);
                }
            });
        } else {
            if (response.body() == null || !response.body().isSuccess()) {
                CommonMethod.showSnackBar_getInfoFailed(context, R.id.coordinatorLayout_fragment_myWallet_cardList);
            } else {
                // The list is created lazily on the first successful response.
                if (list_card == null) {
                    list_card = new ArrayList<>();
                }
                // forWhat 0 replaces the contents: with 3 cards shown and a refresh returning 2,
                // the list ends with 2 cards. Any other value appends.
                if (forWhat == 0) list_card.clear();
                list_card.addAll(response.body().getData());
                // The adapter is null until some load has found cards; in that case the first
                // non-empty result is shown through initRecyclerView instead.
                if (adapter != null) adapter.notifyDataSetChanged();

                // An empty result only closes the indicator. The recycler view is not built, so
                // adapter stays null and the next non-empty load builds it.
                if (CheckEmptyUtils.isEmpty(list_card)) {
                    loadDataComplete(forWhat);
                    return;
                } else {
                    // A first load, or any load while no adapter exists yet, builds the recycler
                    // view and returns.
                    if (isFirstTime || adapter == null) {
                        initRecyclerView();
                        return;
                    } else {
                        // Later loads publish the list through a shared global, then fall
                        // through to the block below.
                        DataConst.WALLET_CARDS = list_card;
                    }
                }
            }
        }

        // Reached after an HTTP or business failure, and after a successful later load. On a
        // failure list_card may still be null, so it is created empty to let the checks below run.
        if (list_card == null) {
            list_card = new ArrayList<>();
        }
        // The indicator is closed on every path here, failures included, except when the recycler
        // view is being built.
        if (CheckEmptyUtils.isEmpty(list_card)) {
            loadDataComplete(forWhat);
        } else {
            if (isFirstTime || adapter == null) {
                initRecyclerView();
            } else {
                loadDataComplete(forWhat);
            }
        }
    }

    /**
     * On success the list is reloaded with forWhat 0, so the removed card disappears because the
     * whole list is replaced, not because it is deleted locally.
     */
    private void sendRequest_unBindCard(final String cardNum) {
        if (!NetworkUtils.isConnected(context)) {
            CommonMethod.showSnackBar_noNetWork(context, R.id.coordinatorLayout_fragment_myWallet_cardList);
            return;
        }
        Call<Response_WalletUnbindCard> call = RequestServerCreator.getInstance().getWalletRequester()
                .unbindBankCard(context.getApplicationMine().getCurrentUser().getWalletCardNum(), cardNum);
        // The progress bar goes up once the call is built, and both callbacks hide it first.
        context.showProgressBar("正在解绑银行卡");
        call.enqueue(new Callback<Response_WalletUnbindCard>() {
            @Override
            public void onResponse(Call<Response_WalletUnbindCard> call, Response<Response_WalletUnbindCard> response) {
                context.hideProgressBar();
                if (response == null || !response.isSuccessful()) {
                    CommonMethod.showSnackBar_noServiceWork(context, R.id.coordinatorLayout_fragment_myWallet_cardList, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendRequest_unBindCard(cardNum);
                        }
                    });
                } else {
                    if (response.body().isSuccess()) {
                        // A successful unbind reloads without the progress bar, clearing and
                        // refilling list_card.
                        sendRequest_getCardList(false, 0);
                    } else {
                        // The alert shows the fixed prefix, followed by the server message when
                        // that message is non-empty; dismissing the alert is its only action.
                        context.showAlertDialog("解绑失败\n" + (CheckEmptyUtils.isEmpty(response.body().getMessage()) ? "" : response.body().getMessage()), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<Response_WalletUnbindCard> call, Throwable t) {
                context.hideProgressBar();
                CommonMethod.showSnackBar_noServiceWork(context, R.id.coordinatorLayout_fragment_myWallet_cardList, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendRequest_unBindCard(cardNum);
                    }
                });
            }
        });
    }
}
