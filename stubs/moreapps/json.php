{"frontlink":[
 {"link_path":"com.example.first","logo":"app1.png"},
 {"link_path":"com.example.store","logo":"comappstore.png"},
 {"link_path":"com.example.second","logo":"app2.png"}
]}
