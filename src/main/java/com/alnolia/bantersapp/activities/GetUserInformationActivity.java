package com.alnolia.bantersapp.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.banters.core.session.UserSession;
import app.banters.core.util.AppConstants;
import app.model.UserProfile;

import butterknife.ButterKnife;

import com.alnolia.bantersapp.R;
import com.alnolia.bantersapp.customclasses.StoragePermissionHelper;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.database.FirebaseDatabase;
import com.tuyenmonkey.mkloader.MKLoader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Completes the sign-up of a first-time phone user: name, email and an optional picture. The
 * profile is written to user_profile/<uid>, the auth display name is set, the session is filled
 * as LoginActivity.saveSessionAndNavigate does, and the user goes on to pick a club (or to the
 * main screen when the session already has one).
 */
public class GetUserInformationActivity extends AppCompatActivity {

    static final int PICK_IMAGE_REQUEST = 1;

    CircleImageView iv_user_pic;
    TextView tv_add_pic;
    EditText et_user_name;
    EditText et_user_email;
    RelativeLayout rl_btn_press;
    MKLoader mk_info_loader;
    RelativeLayout rl_back;
    TextView tv_btn_text;

    Context context;
    String loginVia, userPhone, userId;
    /** The picked picture as Base64, or null when none was picked. */
    String encodedImage;
    StoragePermissionHelper permissionHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_user_information);
        context = this;
        ButterKnife.bind(this);

        Intent intent = getIntent();
        loginVia = intent.getStringExtra("LOGIN_VIA");
        userPhone = intent.getStringExtra("USER_PHONE");
        userId = intent.getStringExtra("USER_ID");
        permissionHelper = new StoragePermissionHelper(this);

        tv_add_pic.setOnClickListener(v -> pickImage());
        iv_user_pic.setOnClickListener(v -> pickImage());
        rl_back.setOnClickListener(v -> onBackPressed());
        rl_btn_press.setOnClickListener(v -> submit());
    }

    private void pickImage() {
        if (!permissionHelper.hasPermission()) {
            permissionHelper.requestPermission();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select File"), PICK_IMAGE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null) {
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
                encodedImage = Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
                iv_user_pic.setImageBitmap(bitmap);
            } catch (IOException e) {
                Toast.makeText(context, getString(R.string.image_path_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void submit() {
        String name = et_user_name.getText().toString().trim();
        if (name.isEmpty()) {
            et_user_name.setError(getString(R.string.require_field));
            return;
        }
        String email = et_user_email.getText().toString().trim();
        rl_btn_press.setEnabled(false);
        mk_info_loader.setVisibility(View.VISIBLE);

        UserProfileChangeRequest request = new UserProfileChangeRequest.Builder().setDisplayName(name).build();
        FirebaseAuth.getInstance().getCurrentUser().updateProfile(request).addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                showFailure();
                return;
            }
            Map<String, Object> profile = encodedImage == null
                    ? new UserProfile(loginVia, name, userPhone, email).toMapWithoutPic()
                    : new UserProfile(loginVia, name, userPhone, email, encodedImage, AppConstants.PIC_TYPE_BASE64).toMap();
            FirebaseDatabase.getInstance().getReference().child("user_profile").child(userId).updateChildren(profile)
                    .addOnSuccessListener(aVoid -> saveSessionAndNavigate(name))
                    .addOnFailureListener(e -> showFailure());
        });
    }

    private void showFailure() {
        Toast.makeText(context, getString(R.string.something_went_wrong_text), Toast.LENGTH_SHORT).show();
        rl_btn_press.setEnabled(true);
        mk_info_loader.setVisibility(View.GONE);
    }

    private void saveSessionAndNavigate(String name) {
        UserSession session = UserSession.getInstance(context);
        session.setUserId(userId);
        session.setLoginVia(loginVia);
        session.setUserName(name);
        startActivity(new Intent(context, session.hasKey("user_club") ? MainActivity.class : SelectClubActivity.class));
        finish();
    }
}
