/*
 * Gives typed access to one contact row. The inflate overloads end in DataBindingUtil.inflate and
 * the bind overloads in ViewDataBinding.bind, both with R.layout.list_item_contacts_view, and the
 * resulting binding exposes the row's two buttons, picture container and two texts as public final
 * fields. Those fields are filled once, in the protected constructor, from views the subclass
 * passes in, so callers can read them straight after inflation, for example to set listeners. The
 * contact model is kept in mViewModel, written through the abstract setViewModel and read with
 * getViewModel.
 */
package tech.veldenix.projectx.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import tech.veldenix.projectx.R;
import tech.veldenix.projectx.viewmodels.contacts.ContactsItemViewModel;

/**
 * Abstract binding for list_item_contacts_view, one contact row; it exposes the row's buttons,
 * texts and picture container and holds the contact view model.
 */
public abstract class ListItemContactsViewBinding extends ViewDataBinding {
    /**
     * Null until setViewModel runs; the subclass that implements setViewModel is the one that
     * assigns it.
     */
    @Bindable
    protected ContactsItemViewModel mViewModel;
    @NonNull
    public final Button contactListItemFollowBtn;
    @NonNull
    public final Button contactListItemInviteBtn;
    @NonNull
    public final LinearLayout contactsItemImageContainer;
    @NonNull
    public final TextView contactsItemTvSubtitle;
    @NonNull
    public final TextView contactsItemTvTitle;

    /**
     * The view arguments arrive in the same order as the fields they fill; _localFieldCount is
     * handed to ViewDataBinding as the number of observed local fields.
     */
    protected ListItemContactsViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , Button contactListItemFollowBtn
        , Button contactListItemInviteBtn
        , LinearLayout contactsItemImageContainer
        , TextView contactsItemTvSubtitle
        , TextView contactsItemTvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Assigned once here and final afterwards, so the references stay fixed for the binding's
        // life even when the row is rebound to another contact.
        this.contactListItemFollowBtn = contactListItemFollowBtn;
        this.contactListItemInviteBtn = contactListItemInviteBtn;
        this.contactsItemImageContainer = contactsItemImageContainer;
        this.contactsItemTvSubtitle = contactsItemTvSubtitle;
        this.contactsItemTvTitle = contactsItemTvTitle;
    }
    public abstract void setViewModel(@Nullable ContactsItemViewModel viewModel);
    @Nullable
    public ContactsItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ListItemContactsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemContactsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ListItemContactsViewBinding>inflate(inflater, R.layout.list_item_contacts_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemContactsViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemContactsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent, LayoutInflater cannot build layout params for the root, so its
        // layout_ attributes take effect only once a container adds the row.
        return DataBindingUtil.<ListItemContactsViewBinding>inflate(inflater, R.layout.list_item_contacts_view, null, false, bindingComponent);
    }
    public static ListItemContactsViewBinding bind(@NonNull View view) {
        // Uses the default component; the view must be the root of a list_item_contacts_view
        // layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ListItemContactsViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ListItemContactsViewBinding)bind(bindingComponent, view, R.layout.list_item_contacts_view);
    }
}
