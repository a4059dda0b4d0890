/*
 * Base screen for creating or editing a record of type T through an input form. onCreate chooses
 * the mode: a Parcelable under ARG_RECORD means edit, and otherwise makeData supplies a new
 * record. onViewCreated builds the form through the subclass's configure, restores any state saved
 * in onDestroyView, and then either fills the form with populate or calls onNoRecord. Images from
 * the crop flow reach the form through onCropImageResult and onPhotoReady while the fragment is
 * resumed. uploadAndGetFileId sends a file in two requests and reports failures to a listener as
 * UploadResult(false).
 */
package com.melvavik.midrange.widgets;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.demo.modules.base.BaseModuleFragment;
import com.melvavik.future.core.BaseHandler;
import com.melvavik.future.media.ImagesUploadApi;
import com.melvavik.future.media.models.LinkResult;
import com.melvavik.future.media.models.UploadResult;
import com.melvavik.kcm.R;
import com.melvavik.midrange.common.ICropImageResultProvider;
import com.melvavik.midrange.common.ICropImageResultReceiver;
import com.melvavik.midrange.common.InputFormImpl;
import com.melvavik.midrange.utils.Utils;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.util.List;

public abstract class BaseInputFragment<T>
        extends BaseModuleFragment
        implements ICropImageResultReceiver {
    
    
    /**
     * Argument key for the record to edit; its presence switches the fragment to edit mode.
     */
    public static final String ARG_RECORD = "record";
    public static final String STATE_FORM_FILES = "files";
    public boolean mIsEdit = false;
    @BindView(R.id.fields_container)
    public ViewGroup fieldsContainer;
    @BindView(R.id.actions_container)
    public ViewGroup actionsContainer;
    /**
     * Form state saved in onDestroyView; when it is non-null, onViewCreated rebuilds the form and
     * restores this state into it.
     */
    public IInputForm.State mFormState = null;
    public IInputForm mInputForm;
    public T mData;
    
    @Override
    public void configureBackground(View view, ModuleTheme theme) {
        view.setBackground(new ColorDrawable(Color.WHITE));
    }
    
    public <T> InputBlock.Builder<T> createBuilder(Context context, ViewGroup fields, ViewGroup actions, ModuleTheme theme) {
        return new InputBlock.Builder<T>(getContext(), fields, actions, getTheme());
    }
    
    /**
     * Subclasses add their fields and actions to the builder and return it; this runs each time
     * the form is built.
     */
    public abstract InputBlock.Builder<T> configure(InputBlock.Builder<T> formBuilder);
    
    public IInputForm form() {
        return mInputForm;
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.fragment_input_form_base;
    }
    
    @Override
    public int getNavigationBarIconResId() {
        return R.drawable.ico_close_small;
    }
    
    public T getData() {
        return mData;
    }
    
    public boolean isEdit() {
        return mIsEdit;
    }
    
    /**
     * Wraps the builder in an anonymous InputFormImpl subclass, which onViewCreated then passes to
     * the builder's build call.
     */
    public IInputForm makeForm(InputBlock.Builder<T> block) {
        IInputForm form = new InputFormImpl<T>(block) {};
        return form;
    }
    
    /**
     * Supplies the new record used when the arguments hold no ARG_RECORD.
     */
    public abstract T makeData();
    
    /**
     * Fills targetForm from an existing record in edit mode.
     */
    public abstract void populate(T data, IInputForm targetForm);
    
    /**
     * Invoked when no record argument is used for fragment initialization
     */
    public void onNoRecord() {
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //noinspection ConstantConditions
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // In edit mode mData is the record read from the arguments; otherwise it comes from
        // makeData. This runs once per fragment instance, not once per view.
        if (getArguments() != null && getArguments().containsKey(ARG_RECORD)) {
            mData = getArguments().getParcelable(ARG_RECORD);
            mIsEdit = true;
        }
        else {
            // INSERT
            mData = makeData();
        }
    }
    
    @Override
    public boolean onCropImageResult(int requestCode, int resultCode, Intent data) {
        // Only a successful REQUEST_PICK_IMAGE result is handled. Three sources are tried in
        // order: the cropped image URI, then the URI in the returned intent, then the camera
        // capture file. Any other case returns false.
        if (requestCode == InputBlock.Builder.REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if (result != null && result.getUri() != null) {
                onPhotoReady(result.getUri().toString());
                return true;
            }
            else {
                if (data != null && data.getData() != null) {
                    // image not cropped, get image from the returned uri
                    Uri uri = data.getData();
                    if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
                        onPhotoReady(Utils.mediaContentPath(getContext(), uri));
                    }
                    else {
                        onPhotoReady(uri.toString());
                    }
                    return true;
                }
                else {
                    // When the intent carries no data, the image is looked for at the camera
                    // capture location. If no file exists there, an error popup is shown and false
                    // is returned.
                    Uri uri = CropImage.getCaptureImageOutputUri(getContext());
                    File file = new File(uri.getPath());
                    boolean exists = file.exists();
                    if (exists) {
                        onPhotoReady(Uri.fromFile(new File(uri.getPath())).toString());
                        return true;
                    }
                    else {
                        errorPopup(R.string.error_image_select);
                    }
                }
                
            }
        }
        return false;
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Saving the state here makes the next onViewCreated build a new form on the new views
        // instead of keeping the old form.
        mFormState = mInputForm.state();
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // This unregistration pairs with the registration in onResume, so crop results are
        // delivered only while the fragment is resumed and only when the activity implements
        // ICropImageResultProvider.
        if (getActivity() instanceof ICropImageResultProvider) {
            ICropImageResultProvider target = (ICropImageResultProvider) getActivity();
            target.unregisterCropImageResultReceiver(this);
        }
    }
    
    /**
     * Passes the image location, either a URI or a path string, to the form.
     */
    public void onPhotoReady(String uri) {
        mInputForm.setFile(uri);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof ICropImageResultProvider) {
            ICropImageResultProvider target = (ICropImageResultProvider) getActivity();
            target.registerCropImageResultReceiver(this);
        }
    }
    
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The form is built on the first view creation, when there is no form yet, and on
        // recreation after onDestroyView saved its state; otherwise the existing form is kept.
        if (mInputForm == null || mFormState != null) {
            InputBlock.Builder<T> formBuilder = configure(
                    createBuilder(
                            getContext(),
                            fieldsContainer,
                            actionsContainer,
                            getTheme()));
            formBuilder.attachFragment(this);
            mInputForm = formBuilder.build(
                    makeForm(
                            formBuilder
                    ));
            // Saved state is restored first, and in edit mode populate then runs on the same form.
            if (mFormState != null) {
                mInputForm.set(mFormState);
            }
            
            // populate reads the record from the arguments again rather than using mData.
            if (getArguments() != null && getArguments().containsKey(ARG_RECORD)) {
                // EDIT
                populate(
                        getArguments().getParcelable(ARG_RECORD),
                        mInputForm);
            }
            else {
                onNoRecord();
            }
        }
    }
    
    /**
     * Shows a list dialog of the options, centered vertically inside this fragment's root view;
     * the listener receives item clicks.
     */
    public void selectPopup(List<String> options, AdapterView.OnItemClickListener listener) {
        SelectListDialog dialog = new SelectListDialog(
                getTheme(),
                (ViewGroup) getView(),
                new StringAdapter(getContext()).
                        setItems(options).
                        setListener(listener));
        dialog.showAt(Gravity.CENTER_VERTICAL, 0, 0);
    }
    
    /**
     * Uploads in two steps. It first asks for an upload link, then sends the file to that link as
     * a part named qqfile, typed by fileType and taken from the path of the parsed filePath URI.
     * An empty link or an error at either step gives the listener UploadResult(false); a
     * successful upload passes on the UploadResult it receives.
     */
    public void uploadAndGetFileId(String fileType, String filePath, IUploadFileResultListener listener) {
        final ImagesUploadApi api = new ImagesUploadApi.Instance(getContext()).api();
        wrap(
                api.uploadLink()).
                subscribe(new BaseHandler<LinkResult>() {
                    @Override
                    public void accept(LinkResult result) {
                        if (!TextUtils.isEmpty(result.link)) {
                            wrap(api.upload(
                                    result.link,
                                    Utils.filePart(
                                            fileType,
                                            "qqfile",
                                            (Uri.parse(filePath)).getPath()
                                    )))
                                    .subscribe(new BaseHandler<UploadResult>() {
                                        @Override
                                        public void onComplete() {
                                        }
                                        
                                        @Override
                                        public void accept(UploadResult result) {
                                            listener.onUploadResult(result);
                                        }
                                        
                                        @Override
                                        public void onError(Throwable e) {
                                            listener.onUploadResult(new UploadResult(false));
                                        }
                                    });
                        }
                        else {
                            listener.onUploadResult(new UploadResult(false));
                        }
                    }
                    
                    @Override
                    public void onComplete() {
                        
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        listener.onUploadResult(new UploadResult(false));
                    }
                });
    }
    
    /**
     * Callback for uploadAndGetFileId; it receives either the upload result or UploadResult(false)
     * on failure.
     */
    public interface IUploadFileResultListener {
        
        void onUploadResult(UploadResult result);
    }
}
