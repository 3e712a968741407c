/*
 * Shows the comments for one goods item inside Activity_GoodsInfo. onCreate reads the goods id
 * from the host activity. onCreateView then binds the list view, attaches an adapter over the
 * shared list and requests the comments at once. The response replaces the contents of that same
 * list in place, so one notifyDataSetChanged call is enough to redraw it. While a request runs, it
 * uses the host activity's progress bar and connecting flag, and every callback resets both.
 */
package com.brinezo.propretymanager.fragment.shop;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brinezo.propretymanager.activity.shop.Activity_GoodsInfo;
import com.brinezo.propretymanager.adapter.Adapter_Currency_GoodInfoEvaluate;
import com.brinezo.propretymanager.bean.CommentInfo;
import com.brinezo.propretymanager.bean.response.Response_CommentList;
import com.brinezo.propretymanager.common.CommonMethod;
import com.brinezo.propretymanager.common.RequestServerCreator;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fragment_Goodinfo_Evaluate extends Fragment {


    private Activity_GoodsInfo context;
    private LinearLayoutManager mLayoutManager;
    private Adapter_Currency_GoodInfoEvaluate mAdapter;//评论适配器
    private View view_fragment;



    @Bind(R.id.recyclerView_fragment_goodinfo_evaluate) RecyclerView recyclerView_fragment_goodinfo_evaluate;


    private String id;
    /**
     * The adapter reads this same list, and the code only clears and refills it without ever
     * replacing it, so the adapter always sees the current data.
     */
    private List<CommentInfo> list = new ArrayList<CommentInfo>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be Activity_GoodsInfo; any other host throws here.
        context = (Activity_GoodsInfo) getActivity();
        id = context.getGoods_id();
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view_fragment = inflater.inflate(R.layout.fragment_goodinfo_evaluate, container, false);
        // If binding, setting up the list or starting the request fails, the whole host activity
        // closes rather than showing a half-built page.
        try {
            ButterKnife.bind(this, view_fragment);
            // This must run before the request so that mAdapter exists when the response calls
            // notifyDataSetChanged.
            initRecyclerView();
            sendRequest_getCommentList();
        } catch (Exception e) {
            context.finish();
        }
        return view_fragment;
    }




    private void initRecyclerView() {
        recyclerView_fragment_goodinfo_evaluate.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(context);
        recyclerView_fragment_goodinfo_evaluate.setLayoutManager(mLayoutManager);
        mAdapter = new Adapter_Currency_GoodInfoEvaluate(getActivity(), list);
        recyclerView_fragment_goodinfo_evaluate.setAdapter(mAdapter);
    }






    private void sendRequest_getCommentList() {
        // Without a connection the request is not sent and the progress bar is never shown, so
        // there is nothing to undo.
        if (!NetworkUtils.isConnected(context)) {
            CommonMethod.showSnackBar_noNetWork(context, R.id.containerLayout_goofinfo_evaluate_snackBarSpace);
            return;
        }
        context.setConnecting(true);
        context.showProgressBar(getResources().getString(R.string.gettingInfo));

        Call<Response_CommentList> call = RequestServerCreator.getInstance().getShopRequester().getCommentList(id);
        call.enqueue(new Callback<Response_CommentList>() {
            @Override
            public void onResponse(Call<Response_CommentList> call, Response<Response_CommentList> response) {
                context.hideProgressBar();
                context.setConnecting(false);

                // An unsuccessful or null response is dropped without a message, and the list
                // keeps its old contents.
                if(response == null || !response.isSuccessful())
                    return;
                list.clear();
                list.addAll(response.body().getData());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<Response_CommentList> call, Throwable t) {
                context.hideProgressBar();
                context.setConnecting(false);
                CommonMethod.showSnackBar_noServiceWork(context, R.id.containerLayout_goofinfo_evaluate_snackBarSpace
                        , new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The retry re-runs the whole method, including the connectivity
                                // check and the progress bar.
                                sendRequest_getCommentList();
                            }
                        });
            }
        });
    }


}
