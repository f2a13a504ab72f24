/*
 * Shows contacts for sharing a remix in a RecyclerView, mixing separator rows with contact rows.
 * An item with a non-null internal tag becomes a separator and any other item becomes a contact
 * row. Both kinds wrap their Contact in a ShareRemixItemViewModel at bind time, with the holder as
 * its click listener. The holders implement the view model's listener interface, and only contact
 * rows pass item and button clicks on to the adapter's own ShareRemixClickListener.
 */
package tech.veldenix.projectx.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tech.veldenix.projectx.app.GlobalApplication;
import tech.veldenix.projectx.databinding.ListItemShareRemixBinding;
import tech.veldenix.projectx.databinding.ListItemShareRemixSeparatorBinding;
import tech.veldenix.projectx.models.Contact;
import tech.veldenix.projectx.viewmodels.video.ShareRemixItemViewModel;

public class ShareRemixAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Contact> contactList = new ArrayList<>();
    private ShareRemixClickListener contactsItemClickListener;

    /**
     * Row type ids; only their being distinct matters to RecyclerView.
     */
    private final int VIEW_TYPE_SEPARATOR = 1;
    private final int VIEW_TYPE_CONTACT_PHONE = 2;


    /**
     * A null list is ignored, leaving the empty list, so getItemCount returns 0.
     */
    public ShareRemixAdapter(List<Contact> contactList, ShareRemixClickListener contactsItemClickListener) {
        this.contactsItemClickListener = contactsItemClickListener;
        if (contactList != null)
            this.contactList = contactList;
    }


    @Override
    public int getItemViewType(int position) {
        // Only whether the tag is set is checked, not its content.
        if (contactList.get(position).getInternalTag() != null) {
            return VIEW_TYPE_SEPARATOR;
        } else {
            return VIEW_TYPE_CONTACT_PHONE;
        }
    }


    /**
     * Stores the list as given and rebinds every row through notifyDataSetChanged.
     */
    public void setContactsList(List<Contact> contactList) {
        this.contactList = contactList;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_SEPARATOR:
                return new ContactsSeparatorViewHolder(ListItemShareRemixSeparatorBinding.inflate(LayoutInflater
                        .from(viewGroup.getContext()), viewGroup, false));
            case VIEW_TYPE_CONTACT_PHONE:
                return new ContactsViewHolder(ListItemShareRemixBinding.inflate(LayoutInflater
                        .from(viewGroup.getContext()), viewGroup, false));
            // Reached only for a type other than the two that getItemViewType returns, which it
            // never does as written.
            default:
                return new ContactsViewHolder(ListItemShareRemixBinding.inflate(LayoutInflater
                        .from(viewGroup.getContext()), viewGroup, false));


        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Recomputes the type from the item, so the cast matches the holder that
        // onCreateViewHolder built for it.
        switch (getItemViewType(position)) {
            case VIEW_TYPE_SEPARATOR:
                ((ContactsSeparatorViewHolder) holder).onBind(position);
                break;
            case VIEW_TYPE_CONTACT_PHONE:
                ((ContactsViewHolder) holder).onBind(position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return contactList.size();
    }


    /**
     * A separator still gets a view model around its Contact so its layout bindings have data; its
     * click callbacks do nothing.
     */
    public class ContactsSeparatorViewHolder extends RecyclerView.ViewHolder implements ShareRemixItemViewModel.ShareRemixClickListener {
        ListItemShareRemixSeparatorBinding binding;
        ShareRemixItemViewModel viewModel;


        public ContactsSeparatorViewHolder(ListItemShareRemixSeparatorBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void onItemClick(Contact contact) {

        }

        @Override
        public void onButtonClick(Contact contact) {

        }

        public void onBind(int position) {
            viewModel = new ShareRemixItemViewModel(GlobalApplication.instance, contactList.get(position), this);
            binding.setViewModel(viewModel);
            binding.executePendingBindings();
        }

    }

    /**
     * Contact row: clicks from its view model go to the adapter's listener and are dropped while
     * none is set.
     */
    public class ContactsViewHolder extends RecyclerView.ViewHolder implements ShareRemixItemViewModel.ShareRemixClickListener {

        ListItemShareRemixBinding binding;
        ShareRemixItemViewModel contactsItemViewModel;

        public ContactsViewHolder(ListItemShareRemixBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }


        @Override
        public void onItemClick(Contact contact) {
            if (contactsItemClickListener != null) {
                contactsItemClickListener.onItemClick(contact);
            }
        }

        @Override
        public void onButtonClick(Contact contact) {
            if (contactsItemClickListener != null) {
                contactsItemClickListener.onButtonClick(contact);
            }
        }

        public void onBind(int position) {
            // A new view model is built on every bind, so a recycled holder never keeps the
            // previous contact.
            contactsItemViewModel = new ShareRemixItemViewModel(GlobalApplication.instance, contactList.get(position), this);
            binding.setViewModel(contactsItemViewModel);
            binding.executePendingBindings();


        }

    }

    /**
     * Implemented by the host screen; both callbacks receive the Contact of the clicked row.
     */
    public interface ShareRemixClickListener {
        void onItemClick(Contact contact);

        void onButtonClick(Contact contact);
    }

}
